/*
 * Handles the splash-ad lifecycle from the CSJ ad SDK for one ExpressAdContainer. Load and render
 * failures report an error event and remove the container. A successful render reports a present
 * event, puts the ad's view into holder.container and attaches a listener for show, click and
 * close. The holder is shared state: its token tags every reported event, its visible flag is set
 * on show, and removeContainer ends the ad on failure or close.
 */
package ads.splash;

import android.view.View;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.secure.text.codec.StringDecoder;

import app.cache2.LogUtil;
import ad.manager.AdRequest;
import ads.strings.codec.core.impl.StringCipher;

public class SplashAdCallback implements TTAdNative.CSJSplashAdListener {
    /**
     * Shared with the nested listener, which reads its token and changes its visibility and
     * container.
     */
    public final ExpressAdContainer holder;

    public SplashAdCallback(ExpressAdContainer holder) {
        this.holder = holder;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        // Load success only logs; the view is attached later, in onSplashRenderSuccess.
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 48));
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 246) + error.getCode() + StringCipher.decode(new byte[]{}, 16) + error.getMsg());
        AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 201), AdRequest.AdEvent.ERROR, holder.token);
        // Runs after the error is reported, so the event still carries the holder's token.
        holder.removeContainer();
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 11) + ad.getInteractionType());
        AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 91), AdRequest.AdEvent.PRESENT, holder.token);

        // PRESENT has already been reported here, but with no bannerLayout the view is never
        // attached and no listener is set, so show, click and close never reach this class.
        if (holder.bannerLayout == null) {
            LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 239) + false + (holder.bannerLayout == null));
            return;
        }

        // 获取SplashView
        View splashView = ad.getSplashView();
        // Clearing first leaves the splash view as the container's only child.
        holder.container.removeAllViews();
        // 把SplashView 添加到ViewGroup中
        holder.container.addView(splashView);

        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                   @Override
                                   public void onSplashAdShow(CSJSplashAd ad) {
                                       LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 105));
                                       // Visibility is set when the SDK reports the ad shown, not
                                       // at render time.
                                       holder.visible = true;
                                       AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 4), AdRequest.AdEvent.SHOW, holder.token);
                                   }

                                   @Override
                                   public void onSplashAdClick(CSJSplashAd ad) {
                                       LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 21));
                                       AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 45), AdRequest.AdEvent.CLICK, holder.token);
                                   }

                                   @Override
                                   public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                       LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 173));
                                       // Closing uses the same removal as the failure paths.
                                       holder.removeContainer();
                                   }
                               }
        );
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        //开屏广告展示失败调用
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 144) + error.getMsg() + StringCipher.decode(new byte[]{}, 30) + error.getCode());

        AdRequest.reportEvent(StringCipher.decode(new byte[]{}, 214), AdRequest.AdEvent.ERROR, holder.token);
        // Same cleanup as a failed load, after the error event is reported.
        holder.removeContainer();
    }
}
