/*
 * Follows one express ad through its click, show and render callbacks and forwards each to the
 * AdRequest held by the NativeLoadListener. On a successful render it writes the rendered size
 * into the request params, binds the view to the AdSlot2, and installs the show and close
 * listeners. Bidding requests then report an ecpm and wait for the outcome; other requests
 * dispatch the slot at once. The ad, loader and slot held here are read by AdRegisterListener,
 * BidResultListener and CloseListener.
 */
package ads.splash;

import android.text.TextUtils;
import android.view.View;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.codec.text.util.StringDecoder;

import java.util.HashMap;

import ad.nativead.AdSlot2;
import app.cache2.LogUtil;
import app.text.codec.decode.TextDecoder;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final TTNativeExpressAd ad;
    public final NativeLoadListener loadListener;
    public final AdSlot2 adSlot;

    public ExpressInteractionListener(NativeLoadListener nativeLoadListener, AdSlot2 adSlot, TTNativeExpressAd ad) {
        loadListener = nativeLoadListener;
        this.adSlot = adSlot;
        this.ad = ad;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadListener.request.onClicked();
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 180));
    }

    @Override
    public void onAdShow(View view, int type) {
        loadListener.request.onShow();
        // The request is told of the show before the event is passed to Inspent.
        Inspent.tjShowEvent(loadListener.request);
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 1));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        // A render failure reaches the request with the numeric code turned into a string.
        loadListener.request.onError(String.valueOf(code), msg);
        LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 106));
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 76) + width + StringDecoder.decode(new byte[]{}, 34) + height);
        // Width and height are written as strings into the request's own params map, so any later
        // reader of getParams sees the rendered size.
        HashMap<String, String> map = adSlot.getRequest().getParams();
        map.put(TextDecoder.decode(new byte[]{}, 113), String.valueOf(width));
        map.put(TextDecoder.decode(new byte[]{}, 228), String.valueOf(height));
        adSlot.setAdView(view);
        // Show and close listeners are set before the bidding or dispatch branch, so they are in
        // place whichever path follows.
        adSlot.setShowListener(new AdRegisterListener(this));
        loadListener.request.setCloseListener(new CloseListener(this));
        if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 68)))) {
            loadListener.request.putExtra(TextDecoder.decode(new byte[]{}, 251), (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 106)));
        }
        // A bidding request is not dispatched here: BidResultListener dispatches it on a win. It
        // fails now if there is no ad or no ecpm entry.
        if (loadListener.request.isBidding()) {
            if (ad == null) {
                loadListener.request.onError("", StringDecoder.decode(new byte[]{}, 204));
                return;
            }
            loadListener.request.setCallback(new BidResultListener(this));
            if (ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 176)) != null) {
                // The reported ecpm must be stored as an Integer; the cast throws otherwise.
                loadListener.request.reportEcpm((Integer) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 121)));
            } else {
                loadListener.request.onError("", StringDecoder.decode(new byte[]{}, 156));
            }
            return;
        }
        // A non-bidding request gets the slot right away.
        loadListener.request.dispatch(adSlot);
    }
}
