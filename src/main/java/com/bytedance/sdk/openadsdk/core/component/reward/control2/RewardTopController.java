/*
 * Controls the top bar of a reward video screen, along with a timed tip text and a banner. During
 * init it finds a placeholder proxy view and swaps it in its parent for a concrete top-bar view,
 * picked according to the ad model. It then builds three listeners, and switchLayout installs one
 * of them on that bar. Most public methods forward to the bar and do nothing while it is null,
 * which is the case before init or when the activity layout has no proxy view.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.protect.strings.decode.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardStage;
import com.bytedance.sdk.openadsdk.core.component.reward.top.RewardBrowserMixTopLayoutImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayoutImpl;
import com.bytedance.sdk.openadsdk.core.component.reward.view.ugen.UgenBanner;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.widget.TopProxyLayout;

import com.lql.wlqx.R;

import guard.strings.runtime.cipher.text.StringCipher;

public class RewardTopController {

    /**
     * Looked up in findViews; it stays null before init or when the layout lacks it, so showBanner
     * and hideBanner check it first.
     */
    private UgenBanner mUgenBanner;
    private TextView mTip;

    private final TTBaseVideoActivity activity;
    /**
     * Set only by attachTopLayout, and stays null when no proxy view was found, so every
     * forwarding method checks it.
     */
    private com.bytedance.sdk.openadsdk.core.component.reward.top.TopLayout topLayout;
    private com.bytedance.sdk.openadsdk.core.component.reward.top.DefaultTopListener defaultTopListener;
    private com.bytedance.sdk.openadsdk.core.component.reward.top.TypeFourTopListener typeFourTopListener;
    private com.bytedance.sdk.openadsdk.core.component.reward.top.TypeTwoTopListener typeTwoTopListener;
    private AdModel material;

    public RewardTopController(TTBaseVideoActivity ttBaseVideoActivity) {
        activity = ttBaseVideoActivity;
    }
    /**
     * Stored by init and handed to the banner together with the ad model each time showBanner
     * runs.
     */
    private com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener adSlot;

    /**
     * When the proxy view is missing, no top bar is attached and later forwarded calls become
     * no-ops.
     */
    private void findViews(){
        final TopProxyLayout topProxyLayout = (TopProxyLayout) activity.findViewById(R.id.tt_video_reward_top_layout_proxy);
        if (null != topProxyLayout) {
            this.attachTopLayout(topProxyLayout);
        }
        mTip = activity.findViewById(R.id.tt_reward_tip_dialog);
        mUgenBanner = activity.findViewById(R.id.tt_ugen_show_banner);
    }

    public void setShowSound(boolean b) {
        if (topLayout != null) {
            topLayout.setShowSound(b);
        }
    }

    public void setDislikeLeft(boolean b) {
        if (topLayout != null) {
            topLayout.setDislikeLeft(b);
        }

    }

    public void setSoundMute(boolean b) {
        if (topLayout != null) {
            topLayout.setSoundMute(b);
        }
    }

    public void setShowDislike(boolean b) {
        if (topLayout != null) {
            topLayout.setShowDislike(b);
        }
    }

    public void setShowAgain(boolean b) {
        if (topLayout != null) {
            topLayout.setShowAgain(b);
        }
    }

    public void setShowBack(boolean b) {
        if (topLayout != null) {
            topLayout.setShowBack(b);
        }
    }
    /**
     * Order matters here: material is assigned before findViews because attachTopLayout reads it
     * to choose the bar type. The listeners are created after the bar exists, and switchLayout(1)
     * runs last so that the default listener lands on that bar. Each listener receives this
     * controller.
     */
    public void init(
            AdModel adModel,
            final RewardStage videoAdPresenter,
            boolean isFullScreen,
            ExpressTouchListener expressTouchListener
    ) {
        material = adModel;
        adSlot = expressTouchListener;
        findViews();
        defaultTopListener = new com.bytedance.sdk.openadsdk.core.component.reward.top.DefaultTopListener(activity, material,
                videoAdPresenter, this, isFullScreen);
        typeFourTopListener = new com.bytedance.sdk.openadsdk.core.component.reward.top.TypeFourTopListener(activity, material,
                videoAdPresenter, this, isFullScreen);
        typeTwoTopListener = new com.bytedance.sdk.openadsdk.core.component.reward.top.TypeTwoTopListener(activity, material,
                videoAdPresenter, this, isFullScreen);

        switchLayout(1);
    }

    /**
     * Returns false while no top bar is attached.
     */
    public boolean isSkipOrCloseVisible(){
        if (null != topLayout){
            return topLayout.getSkipOrCloseVisible();
        }
        return  false;
    }

    public void destroy() {
        if (topLayout != null) {
            topLayout.destroy();
        }
    }

    /**
     * Returns null while no top bar is attached.
     */
    public View getCloseButton() {
        if (null != topLayout){
            return topLayout.getCloseButton();
        }
        return  null;
    }

    public void show() {
        if (topLayout != null) {
            topLayout.show();
        }
    }

    public void hideBanner() {
        if (null == mUgenBanner) return;
        mUgenBanner.hide();
    }
    public void showBanner() {
        if (null == mUgenBanner) return;
        mUgenBanner.show(material, adSlot);
    }
    /**
     * Shows the text and posts a hide after 3000 ms; each call posts its own delayed hide on the
     * tip view.
     */
    public void showTip(String text) {
        if (mTip != null) {
            mTip .setText(text);
            mTip .setVisibility(View.VISIBLE);
            mTip .postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTip .setVisibility(View.GONE);
                }
            }, 3000);
        }
    }
    /**
     * 设置TopLayout
     */
    public void attachTopLayout( TopProxyLayout topProxyLayout) {
        ViewParent parent = topProxyLayout.getParent();
        FrameLayout layoutImpl = null;
        TopLayout topLayoutImpl;
        // The browser-mix bar is used when DynamicAdConfig.isTypeThreeWithTitle(material) holds,
        // and TopLayoutImpl otherwise. Each is both a FrameLayout and a TopLayout, so one object
        // fills both variables.
        if (DynamicAdConfig.isTypeThreeWithTitle(material)) {
            layoutImpl = new RewardBrowserMixTopLayoutImpl(topProxyLayout.getContext()).bindAdModel(material);
            topLayoutImpl = (RewardBrowserMixTopLayoutImpl)layoutImpl;
        } else {
            layoutImpl = new TopLayoutImpl(topProxyLayout.getContext()).bindAdModel(material);
            topLayoutImpl = (TopLayoutImpl)layoutImpl;
        }
        if (null != layoutImpl) {
            topLayout = topLayoutImpl;
        }else{
            LogUtils.log(StringCipher.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 185));
        }
        // The swap happens only when the proxy sits in a ViewGroup; otherwise topLayout is still
        // set but the new view is never added to the screen.
        if (parent instanceof ViewGroup) {
            replaceView(topProxyLayout, layoutImpl, (ViewGroup) parent);
        }
    }

    /**
     * 用具体实现替换 TopProxyLayout，保留其位置和布局参数
     */
    private void replaceView(TopProxyLayout topProxyLayout, View topLayoutImpl, ViewGroup parent) {
        // The index is read before removal so that the new view takes the proxy's exact slot; for
        // example, a proxy at index 2 is replaced by a bar at index 2.
        final int index = parent.indexOfChild(topProxyLayout);
        parent.removeViewInLayout(topProxyLayout);
        // Reusing the proxy's layout params keeps the size and margins from the XML layout;
        // without params the parent applies its default ones.
        final ViewGroup.LayoutParams params = topProxyLayout.getLayoutParams();
        if (params != null) {
            parent.addView(topLayoutImpl, index, params);
        } else {
            parent.addView(topLayoutImpl, index);
        }
    }


    public void setLayoutVisible(boolean b) {
        if (topLayout != null) {
            topLayout.setVisible(b);
        }
    }

    public void updateCardInfo(boolean canUseLandingPage, String text1, String text2,
                               boolean dynamicLanding, boolean fallbackLogo) {
        if (null != topLayout) {
            topLayout.updateCardInfo(canUseLandingPage, text1, text2,
                    dynamicLanding, fallbackLogo);
        }
    }
    public void refresh() {
        if (null != topLayout) {
            topLayout.refresh();
        }
    }

    /**
     * A value of 4 selects the type-four listener and 2 selects the type-two listener. A value of
     * 1 or any other value, such as 3, falls back to the default listener.
     */
    public void switchLayout(int stype) {
        switch (stype) {
            case 4:
                setListener(typeFourTopListener);
                break;
            case 2:
                 setListener(typeTwoTopListener);
                break;
            case 1:
            default:
                setListener(defaultTopListener);
        }
    }

    /**
     * Has no effect until attachTopLayout has set a top bar.
     */
    public void setListener(com.bytedance.sdk.openadsdk.core.component.reward.top.TopListener listener) {
        if (null != topLayout) {
            topLayout.setListener(listener);
        }
    }

    /**
     * Forwards the text to the bar's play-again entrance label.
     */
    public void setPlayAgainText(String playAgain) {
        if (null != topLayout) {
            topLayout.setPlayAgainEntranceText(playAgain);
        }
    }
}
