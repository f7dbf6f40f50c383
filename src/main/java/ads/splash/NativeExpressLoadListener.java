/*
 * Receives an express ad load result and turns the first ad into an AdSlot2 for the waiting
 * AdRequest. On success it marks the request loaded, attaches video and interaction listeners and
 * starts rendering; only a successful render fills the slot's size fields and view and dispatches
 * it, while clicks and impressions go to the request. A load error is reported to the request with
 * its code as text.
 */
package ads.splash;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.common.text.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.HashMap;
import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.cache2.LogUtil;
import app.util.codec.strings.core.TextDecoder;

public class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final AdRequest request;

    public NativeExpressLoadListener(AdRequest request) {
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        LogUtil.showErrorWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 90) + message);
        this.request.reportError("" + code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // An empty list is only logged; the request is neither marked loaded nor given an error.
        if (ads.isEmpty()) {
            LogUtil.showErrorWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 255));
            return;
        }
        LogUtil.showErrorWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 230));
        this.request.markLoaded();
        AdSlot2 slot = new AdSlot2(AdManager.getSharedInstance().getApplication(), this.request);
        slot.setAdType(StringDecoder.decode(new byte[]{}, 127));
        TTNativeExpressAd ad = ads.get(0);
        // Media extra info is copied only when the ad, its map and the looked-up value are all
        // present and non-empty.
        if (!(ad == null || ad.getMediaExtraInfo() == null || TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 108))))) {
            this.request.putExtra(StringDecoder.decode(new byte[]{}, 136), (String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 116)));
        }
        // Both listeners are set before render() is called at the end, so they are in place when
        // rendering reports back.
        ad.setVideoAdListener(new ExpressVideoListener());
        ad.setCanInterruptVideoPlay(true);
        final TTNativeExpressAd expressAd = ad;
        final AdSlot2 adSlot = slot;
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                request.onClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                request.onShow();
            }

            // A render failure neither dispatches the slot nor reports an error.
            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onRenderSuccess(View adView, float width, float height) {
                Log.d(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 3) + width + StringDecoder.decode(new byte[]{}, 31) + height);
                // The rendered size is stored as text, so a width of 360.0 becomes "360.0".
                HashMap<String, String> fields = adSlot.getExtraInfo();
                String widthText = String.valueOf(width);
                fields.put(StringDecoder.decode(new byte[]{}, 13), widthText);
                String heightText = String.valueOf(height);
                fields.put(StringDecoder.decode(new byte[]{}, 160), heightText);

                adSlot.setAdView(adView);
                adSlot.setRegisterListener(new EmptyAdRegistrar());
                TTNativeExpressAd currentAd = expressAd;
                if (currentAd != null && currentAd.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) currentAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 92)))) {
                    request.putExtra(TextDecoder.decode(new byte[]{}, 21), (String) currentAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 147)));
                }
                // dispatch runs only after the view, register listener and size fields are set on
                // the slot.
                request.dispatch(adSlot);
            }
        });
        ad.render();
    }
}
