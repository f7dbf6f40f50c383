/*
 * Reacts to the outcome of a bidding round for one rendered express ad held by an
 * ExpressAdInteraction. On a win it reports a price to the ad response and then dispatches the
 * interaction's slot through the owning request. On a loss it passes the controller's stored
 * responses and the request to the controller's failure reporting.
 */
package ads.bidding;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.text.codec.runtime.StringDecoder;

import ad.manager.AdRequest;
import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import ads.text.decode.cipher.impl.StringCipher;

public class BiddingCallback implements AdRequest.AdCallback {
    public final ExpressAdInteraction interaction;

    public BiddingCallback(ExpressAdInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onWin() {
        LogUtil.debugWithStack(interaction.loader.controller.logTag, StringCipher.decode(new byte[]{}, 205));
        ExpressResponse response = interaction.response;
        // report the winning price back to the SDK
        int win = ConfigLoader.randomScaledDown(Integer.parseInt(response.getECPMLevel()));
        // The price is the response's eCPM level parsed as an int and then passed through
        // ConfigLoader.randomScaledDown; parseInt throws NumberFormatException if the level is not
        // numeric.
        response.biddingSuccess(AdLoader.buildParams(StringDecoder.decode(new byte[]{}, 77), true, win), null);
        // The slot is dispatched only after biddingSuccess has been called.
        interaction.loader.request.dispatch(interaction.slot);
    }

    @Override
    public void onFail() {
        LogUtil.debugWithStack(interaction.loader.controller.logTag, StringDecoder.decode(new byte[]{}, 72));
        interaction.loader.controller.reportBiddingFailure(interaction.loader.controller.expressResponses, interaction.loader.request);
    }
}
