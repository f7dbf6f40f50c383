package ads.bidding;

import android.view.View;

import com.app.AppConfig;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.string.codec.util.StringDecoder;

import ads.core.report.event.AdReporter;
import ads.core.util.log.debug.Logger2;
import ads.protect.strings.cipher.StringCipher;

//开屏广告事件回调
public class SplashAdListener implements SplashInteractionListener {
    public final AdSourceUtil splashView;
    public final String adSlotId;

    public SplashAdListener(AdSourceUtil splashView, String adSlotId) {
        this.splashView = splashView;
        this.adSlotId = adSlotId;
    }

    @Override
    public void onADLoaded() {
        Logger2.logDebugMessage(AppConfig.TAG, StringCipher.decode(new byte[]{}, 11));
        AdReporter.reportEvent(StringDecoder.decode(new byte[]{}, 108), AdReporter.AdEvent.LOADED, adSlotId);
    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdClick() {
        Logger2.logDebugMessage(AppConfig.TAG, StringDecoder.decode(new byte[]{}, 219));
        AdReporter.reportEvent(StringDecoder.decode(new byte[]{}, 149), AdReporter.AdEvent.CLICK, adSlotId);
    }

    @Override
    public void onAdDismissed() {
        Logger2.logDebugMessage(AppConfig.TAG, StringCipher.decode(new byte[]{}, 130));
        AdReporter.reportEvent(StringCipher.decode(new byte[]{}, 229), AdReporter.AdEvent.CLOSE, adSlotId);
        splashView.close();
    }

    @Override
    public void onAdExposed() {
        Logger2.logDebugMessage(AppConfig.TAG, StringDecoder.decode(new byte[]{}, 94));
        AdReporter.reportEvent(StringCipher.decode(new byte[]{}, 156), AdReporter.AdEvent.SHOW, adSlotId);
    }

    @Override
    public void onAdFailed(String failureInfo) {
        Logger2.logDebugMessage(AppConfig.TAG, StringDecoder.decode(new byte[]{}, 80) + failureInfo);
        AdReporter.reportEvent(StringCipher.decode(new byte[]{}, 150), AdReporter.AdEvent.FAILED, adSlotId);
        splashView.close();
    }

    @Override
    public void onAdPresent() {
        Logger2.logDebugMessage(AppConfig.TAG, StringDecoder.decode(new byte[]{}, 61));
        AdReporter.reportEvent(StringDecoder.decode(new byte[]{}, 144), AdReporter.AdEvent.SHOW, adSlotId);
        splashView.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdSkip() {
        Logger2.logDebugMessage(AppConfig.TAG, StringDecoder.decode(new byte[]{}, 44));
        AdReporter.reportEvent(StringDecoder.decode(new byte[]{}, 140), AdReporter.AdEvent.CLOSE, adSlotId);
    }

    @Override
    public void onLpClosed() {
        Logger2.logDebugMessage(AppConfig.TAG, StringDecoder.decode(new byte[]{}, 179));
        AdReporter.reportEvent(StringCipher.decode(new byte[]{}, 208), AdReporter.AdEvent.CLOSE, adSlotId);
        splashView.close();
    }
}
