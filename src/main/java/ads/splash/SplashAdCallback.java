package ads.splash;

import android.view.View;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.secure.text.codec.StringDecoder;

import app.cache2.LogUtil;
import ads.common.report.event.EventReporter;
import ads.strings.codec.core.impl.StringCipher;

public class SplashAdCallback implements TTAdNative.CSJSplashAdListener {
    public final ExpressAdContainer holder;

    public SplashAdCallback(ExpressAdContainer holder) {
        this.holder = holder;
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 48));
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 246) + error.getCode() + StringCipher.decode(new byte[]{}, 16) + error.getMsg());
        EventReporter.report(StringCipher.decode(new byte[]{}, 201), EventReporter.EventType.FAIL, holder.slotId);
        holder.removeContainer();
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 11) + ad.getInteractionType());
        EventReporter.report(StringCipher.decode(new byte[]{}, 91), EventReporter.EventType.RENDER_SUCCESS, holder.slotId);

        if (holder.bannerLayout == null) {
            LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 239) + false + (holder.bannerLayout == null));
            return;
        }

        // 获取SplashView
        View splashView = ad.getSplashView();
        holder.container.removeAllViews();
        // 把SplashView 添加到ViewGroup中
        holder.container.addView(splashView);

        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                                   @Override
                                   public void onSplashAdShow(CSJSplashAd ad) {
                                       LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 105));
                                       holder.visible = true;
                                       EventReporter.report(StringDecoder.decode(new byte[]{}, 4), EventReporter.EventType.SHOW, holder.slotId);
                                   }

                                   @Override
                                   public void onSplashAdClick(CSJSplashAd ad) {
                                       LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 21));
                                       EventReporter.report(StringCipher.decode(new byte[]{}, 45), EventReporter.EventType.CLICK, holder.slotId);
                                   }

                                   @Override
                                   public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                                       LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 173));
                                       holder.removeContainer();
                                   }
                               }
        );
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        //开屏广告展示失败调用
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 144) + error.getMsg() + StringCipher.decode(new byte[]{}, 30) + error.getCode());

        EventReporter.report(StringCipher.decode(new byte[]{}, 214), EventReporter.EventType.FAIL, holder.slotId);
        holder.removeContainer();
    }
}
