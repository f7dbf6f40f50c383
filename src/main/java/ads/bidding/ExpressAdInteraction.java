/*
 * Receives the interaction callbacks of one Baidu express ad and links them to the loader's
 * request and the slot that will show the ad. Clicks and render failures are forwarded to the
 * request. A successful render stores the rendered size in the request's extras, attaches the view
 * and the show and dislike callbacks, and then either enters bidding or dispatches the slot
 * directly. The loader, slot and response are fixed at construction and are shared with every
 * callback built from this object.
 */
package ads.bidding;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.text.codec.runtime.StringDecoder;

import java.util.HashMap;

import ad.nativead.AdSlot2;
import app.cache2.LogUtil;
import ads.text.decode.cipher.impl.StringCipher;

public class ExpressAdInteraction implements ExpressResponse.ExpressInteractionListener {
    public final ExpressAdLoader loader;
    public final AdSlot2 slot;
    public final ExpressResponse response;

    public ExpressAdInteraction(ExpressAdLoader loader, AdSlot2 slot, ExpressResponse response) {
        this.loader = loader;
        this.slot = slot;
        this.response = response;
    }

    @Override
    public void onAdUnionClick() {
        LogUtil.debugMessage(loader.controller.logTag, StringDecoder.decode(new byte[]{}, 75));
    }

    @Override
    public void onAdClick() {
        loader.request.onClicked();
        LogUtil.debugMessage(loader.controller.logTag, StringDecoder.decode(new byte[]{}, 254));
    }

    @Override
    public void onAdExposed() {
        LogUtil.debugMessage(loader.controller.logTag, StringCipher.decode(new byte[]{}, 32));
    }

    @Override
    public void onAdRenderFail(View view, String msg, int type) {
        LogUtil.debugMessage(loader.controller.logTag, StringDecoder.decode(new byte[]{}, 194) + msg + type);
        // The numeric render failure type becomes the failure code as a string, e.g. 3 becomes
        // "3".
        loader.request.onShowFailed(type + "", msg);
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        LogUtil.debugMessage(loader.controller.logTag, StringDecoder.decode(new byte[]{}, 203) + width + StringCipher.decode(new byte[]{}, 166) + height);

        HashMap<String, String> adParams = slot.getRequest().getExtras();
        // Width and height are stored as decimal strings of the float values, e.g. 360.0 and
        // 240.5.
        adParams.put(StringDecoder.decode(new byte[]{}, 134), String.valueOf(width));
        adParams.put(StringCipher.decode(new byte[]{}, 132), String.valueOf(height));
        slot.setAdView(view);
        slot.setShowListener(new ShowCallback(this));
        // The dislike listener wraps this object, so a later dislike can reach the same loader's
        // request.
        response.setAdDislikeListener(new DislikeCallback(this));

        // in bidding mode the slot is handed over only after the bid is won
        if (loader.request.isBidding()) {
            // The BiddingCallback is set before the price is reported, and its onWin later
            // dispatches this same slot. Integer.valueOf throws NumberFormatException if the eCPM
            // level is not a number.
            loader.request.setBiddingCallback(new BiddingCallback(this));
            loader.request.reportBidPrice(Integer.valueOf(response.getECPMLevel()));
        } else {
            loader.request.dispatch(slot);
        }
    }
}
