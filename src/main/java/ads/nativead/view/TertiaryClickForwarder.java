/*
 * Click listener that reports a tap on its view to the ad data held by the given NativeAdView3. It
 * tags the tap with the SECONDARY interaction type and passes the clicked view along with it.
 */
package ads.nativead.view;

import android.view.View;

import ad.nativead.AdContent;

/**
 * 处理点击事件转发的类
 * 该类负责将点击事件以次要点击操作转发给原生广告处理程序
 */
public final class TertiaryClickForwarder implements View.OnClickListener {
    /**
     * 原生广告处理程序，用于处理广告相关的操作
     */
    public final NativeAdView3 handler;

    /**
     * 初始化TertiaryClickForwarder实例
     *
     * @param handler 需要转发点击事件的原生广告视图
     */
    public TertiaryClickForwarder(NativeAdView3 handler) {
        // This view's adData receives every click, so the handler must be non-null because onClick
        // dereferences it each time.
        this.handler = handler;
    }

    /**
     * 当用户点击视图时，调用此方法
     * 它将点击事件以次要点击操作转发给原生广告处理程序
     *
     * @param view 被点击的视图对象
     */
    @Override
    public final void onClick(View view) {
        // 调用原生广告处理程序的performAction方法，传递AdContent.Interaction.Type.SECONDARY和view
        handler.adData.performAction(AdContent.Interaction.Type.SECONDARY, view);
    }
}
