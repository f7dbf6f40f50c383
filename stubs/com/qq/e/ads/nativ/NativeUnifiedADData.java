// Stand-in for the GDT ad SDK's unified native ad API (the SDK is an ad service, not rebuilt):
// only the members that the app calls. No load delivers one here.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

/** A loaded unified native ad. */
public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    int getAdPatternType();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    String getApkInfoUrl();

    int getECPM();

    Map<String, Object> getExtraInfo();

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params, List<View> clickViews);

    void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener listener);

    void setVideoMute(boolean mute);

    void startVideo();

    void pauseVideo();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String winner);

    void destroy();
}
