package ads.nativead.view;

import android.view.View;

import ad.nativead.AdContent;

/**
 * 原生广告视图的主点击转发器
 * 用于将主点击事件转发给广告处理器处理
 */
public final class PrimaryClickForwarder implements View.OnClickListener {
    /**
     * 原生广告视图持有者
     * 持有广告视图并用于转发点击事件
     */
    public final NativeAdView3 handler;

    /**
     * 处理主点击事件
     * 当主点击发生时被系统调用，将点击事件转发给处理器处理
     * @param view 被点击的视图对象
     */
    @Override
    public final void onClick(View view) {
        // 调用处理器的performAction方法，传递主点击操作标识和视图，处理点击事件
        handler.adData.performAction(AdContent.Interaction.Type.PRIMARY, view);
    }

    /**
     * PrimaryClickForwarder构造方法
     * 初始化对原生广告视图的引用
     * @param handler 需要转发点击事件的原生广告视图
     */
    public PrimaryClickForwarder(NativeAdView3 handler) {
        this.handler = handler;
    }
}
