package ads.nativead.ui;

import ad.manager.AdHost;

/**
 * 可关闭的广告View接口
 */
public interface CloseableAdView {
    /**
     * 显示广告
     */
    void showAd(AdHost host);

    /**
     * 关闭广告回调
     */
    void setOnCloseListener(OnCloseListener listener);

    /**
     * 关闭广告
     */
    void closeAd();

    /**
     * 广告点击
     */
    void onClick();
}
