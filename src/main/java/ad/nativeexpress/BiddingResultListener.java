/*
 * Acts on the bid verdict for one rendered view. A loss sends the SDK a loss notification with a
 * price derived from the view's own eCPM. A win attaches the slot to the request, the same step
 * onRenderSuccess takes directly for non-bidding requests.
 */
package ad.nativeexpress;

import com.guard.strings.decode.StringCipher;
import com.qq.e.ads.nativ.NativeExpressADView;

import app.ads.ConfigLoader;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.util.text.codec.impl.StringDecoder;

public class BiddingResultListener implements AdRequest.AdCallback {

    public final AdLoadListener loadListener;
    public final NativeExpressADView adView;

    public BiddingResultListener(AdLoadListener adLoadListener, NativeExpressADView adView) {
        this.loadListener = adLoadListener;
        this.adView = adView;
    }

    @Override
    public void onFail() {
        LogUtil.debugWithStack(StringCipher.decode(new byte[]{}, 133), StringCipher.decode(new byte[]{}, 222));
        adView.sendLossNotification(ConfigLoader.randomUpperScale(adView.getECPM()), 1, StringDecoder.decode(new byte[]{}, 181));

    }

    @Override
    public void onWin() {
        LogUtil.debugWithStack(StringDecoder.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 79));

        // The win notice itself is sent later, when the slot's container is registered.
        loadListener.request.attachSlot(loadListener.slot);
    }
}
