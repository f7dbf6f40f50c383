// Stand-in for the ad SDK's reward page top bar (SDK internal, not in the tree): what the page's top controller asks
// of the bar that holds the sound, dislike, skip and close buttons.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import android.view.View;

public interface TopLayout {
    void setShowSound(boolean show);

    void setDislikeLeft(boolean left);

    void setSoundMute(boolean mute);

    void setShowDislike(boolean show);

    void setShowAgain(boolean show);

    void setShowBack(boolean show);

    boolean getSkipOrCloseVisible();

    void destroy();

    View getCloseButton();

    void show();

    void setVisible(boolean visible);

    void updateCardInfo(boolean canUseLandingPage, String text1, String text2, boolean dynamicLanding, boolean fallbackLogo);

    void refresh();

    void setListener(TopListener listener);

    void setPlayAgainEntranceText(String text);
}
