/*
 * Relays the Baidu SDK's splash ad callbacks into debug logs and AdRequest event reports for one
 * slot, and drives the shared SplashLayoutHolder. The ad layout is made visible when the ad is
 * presented. The holder's layouts are cleared when the ad is dismissed, fails, or its landing page
 * closes. Click, exposure and skip log and report without touching the layouts, and both cache
 * callbacks do nothing.
 */
package ads.bidding;

import android.view.View;

import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.string.codec.util.StringDecoder;

import ad.manager.AdRequest;
import app.cache2.Logger2;
import ads.protect.strings.cipher.StringCipher;

//开屏广告事件回调
public class SplashAdListener implements SplashInteractionListener {
    /**
     * Shared with the caller. onAdPresent reads its adLayout and three callbacks call
     * clearLayouts, so it must not be null when those fire.
     */
    public final SplashLayoutHolder splashView;
    /**
     * Passed unchanged to every reportEvent call, so each event is attributed to this slot.
     */
    public final String adSlotId;

    public SplashAdListener(SplashLayoutHolder splashView, String adSlotId) {
        this.splashView = splashView;
        this.adSlotId = adSlotId;
    }

    @Override
    public void onADLoaded() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringCipher.decode(new byte[]{}, 11));
        AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 108), AdRequest.AdEvent.LOAD, adSlotId);
    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdClick() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 219));
        AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 149), AdRequest.AdEvent.CLICK, adSlotId);
    }

    @Override
    public void onAdDismissed() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringCipher.decode(new byte[]{}, 130));
        AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 229), AdRequest.AdEvent.CLOSE, adSlotId);
        // Layouts are cleared only after the CLOSE event is reported.
        splashView.clearLayouts();
    }

    @Override
    public void onAdExposed() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 94));
        AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 156), AdRequest.AdEvent.SHOW, adSlotId);
    }

    @Override
    public void onAdFailed(String failureInfo) {
        // The SDK's failure text goes only into the log message; the reported ERROR event carries
        // just the slot id.
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 80) + failureInfo);
        AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 150), AdRequest.AdEvent.ERROR, adSlotId);
        splashView.clearLayouts();
    }

    @Override
    public void onAdPresent() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 61));
        // Both this callback and onAdExposed report SHOW for the slot.
        AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 144), AdRequest.AdEvent.SHOW, adSlotId);
        splashView.adLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdSkip() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 44));
        // Skip reports CLOSE but, unlike dismissal, leaves the layouts in place.
        AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 140), AdRequest.AdEvent.CLOSE, adSlotId);
    }

    @Override
    public void onLpClosed() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 179));
        AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 208), AdRequest.AdEvent.CLOSE, adSlotId);
        splashView.clearLayouts();
    }
}
