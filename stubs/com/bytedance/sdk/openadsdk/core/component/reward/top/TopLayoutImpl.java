// Stand-in for the ad SDK's reward page top bar (SDK internal, not in the tree): an empty bar that keeps what it is set
// (the bar's buttons are not rebuilt, so it shows none and has no close button).
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class TopLayoutImpl extends FrameLayout implements TopLayout {
    private AdModel adModel;
    private TopListener listener;
    private boolean skipOrCloseVisible;
    private String playAgainText;

    public TopLayoutImpl(Context context) {
        super(context);
    }

    public TopLayoutImpl bindAdModel(AdModel adModel) {
        this.adModel = adModel;
        return this;
    }

    @Override
    public void setShowSound(boolean show) {
    }

    @Override
    public void setDislikeLeft(boolean left) {
    }

    @Override
    public void setSoundMute(boolean mute) {
    }

    @Override
    public void setShowDislike(boolean show) {
    }

    @Override
    public void setShowAgain(boolean show) {
    }

    @Override
    public void setShowBack(boolean show) {
    }

    @Override
    public boolean getSkipOrCloseVisible() {
        return skipOrCloseVisible;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public View getCloseButton() {
        return null;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void updateCardInfo(boolean canUseLandingPage, String text1, String text2, boolean dynamicLanding,
            boolean fallbackLogo) {
        skipOrCloseVisible = dynamicLanding || fallbackLogo;
    }

    @Override
    public void refresh() {
        invalidate();
    }

    @Override
    public void setListener(TopListener listener) {
        this.listener = listener;
    }

    @Override
    public void setPlayAgainEntranceText(String text) {
        playAgainText = text;
    }
}
