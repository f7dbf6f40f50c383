// Stand-in for the ad SDK's reward page stage (SDK internal, not in the tree): the base of the page types that the
// reward activity runs in turn (countdown, end card, exit). The reward page is not rebuilt; this base keeps the page's
// parts that a stage reads and counts the seconds the stage has been shown, and each call a stage doesn't override
// does nothing.
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.control2.RewardTopController;
import com.bytedance.sdk.openadsdk.core.component.reward.control2.RewardVideoPlayer;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.EndCardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;

public abstract class RewardStage {
    protected final TTBaseVideoActivity activity;
    protected final AdModel adModel;
    protected final RewardTopController topController;
    protected RewardLayout layout;
    protected View endCardView;
    protected final TimerView timerView = new TimerView();
    protected final StageSettings stageSettings = new StageSettings();
    protected final EndCardController endCardController = new EndCardController();
    protected final LayerParser layerParser = new LayerParser();
    protected String scene = "";
    protected int layoutMode;
    protected boolean countdownDone;
    protected boolean showPlayAgain;
    // The page's video player, and the click handlers of its page, its video and its end card (the page's views are
    // not rebuilt: no handler is set).
    protected final RewardVideoPlayer videoPlayer;
    protected ExpressTouchListener touchListener;
    protected ExpressTouchListener videoTouchListener;
    protected ExpressTouchListener endCardTouchListener;
    protected boolean tickEnabled;
    private long startTime;
    private int countdownValue;

    public RewardStage(TTBaseVideoActivity activity, AdModel adModel) {
        this.activity = activity;
        this.adModel = adModel;
        this.topController = new RewardTopController(activity);
        this.videoPlayer = new RewardVideoPlayer(activity);
        initCountdown();
    }

    public abstract int getStageType();

    public View createView() {
        return new FrameLayout(activity);
    }

    public abstract void resetLayout();

    public boolean isCountdownAllowed() {
        return false;
    }

    public boolean canPause() {
        return false;
    }

    public abstract boolean isPlayableReady();

    public boolean canReplay() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    public boolean isClosable() {
        return true;
    }

    public boolean shouldShowEndCard() {
        return endCardController.hasEndCard();
    }

    public RewardLayout createLayout(boolean endCard) {
        layout = new RewardLayout(activity, adModel, endCard);
        return layout;
    }

    public View createEndCardView() {
        if (endCardView == null) {
            endCardView = new FrameLayout(activity);
        }
        return endCardView;
    }

    public void onStageStart() {
        initCountdown();
    }

    public void updateCountdown() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onVisibilityChanged(boolean show) {
    }

    public void setPlayState(boolean playing) {
    }

    public void onVideoStateChanged(int action) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getRewardProgress() {
        return 0;
    }

    public int getCountdownRemaining(boolean run) {
        return 0;
    }

    // With no end card dialog on this page, none is shown.
    public RewardDialog.Result2 openEndCardDialog(EndCardCallback callback) {
        return new RewardDialog.Result2(false, 0, "");
    }

    // Starts the stage's count of seconds.
    public void initCountdown() {
        startTime = SystemClock.elapsedRealtime();
    }

    public int getElapsedSeconds() {
        return (int) ((SystemClock.elapsedRealtime() - startTime) / 1000L);
    }

    // The page's countdown length in seconds: the ad's watch time, none set here.
    public int getTotalSeconds() {
        return countdownValue;
    }

    // The seconds shown (progress) or left (remaining) of the page's countdown.
    public int getCountdownValue(boolean progress) {
        int elapsed = getElapsedSeconds();
        return progress ? Math.min(elapsed, getTotalSeconds()) : Math.max(0, getTotalSeconds() - elapsed);
    }

    public void updateCountdownValue(int value) {
        countdownValue = Math.max(countdownValue, value);
    }

    public int getCountdownLeft() {
        return getCountdownValue(false);
    }

    public int getStyle() {
        return layoutMode;
    }

    // The reward's rules, the video's listener and the page's bars, read by the stages that play a video.
    public boolean isRewardEligible() {
        return false;
    }

    public boolean isRewardEnabled() {
        return false;
    }

    public boolean isAutoPlay() {
        return false;
    }

    public VideoListener getVideoListener() {
        return null;
    }

    public void bindListeners() {
    }

    public void onRewardVideoStart() {
    }

    public void onPlayerStart() {
    }

    public void onRewardCheck() {
    }

    public void onVideoComplete(boolean played) {
    }

    public boolean isBarsVisible(boolean show) {
        return show;
    }

    // The page's video is not rebuilt, so none is ready.
    public boolean isVideoReady() {
        return false;
    }

    // The page's countdown text (the page's view of it is not rebuilt).
    public static class TimerView {
        private boolean visible;
        private String text;

        public boolean isShowing() {
            return visible;
        }

        public boolean isReady() {
            return true;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setText(String text, int seconds, int style, boolean animate) {
            this.text = text;
        }
    }

    // The page's countdown settings: the seconds after which the page may be left (none from the settings server).
    public static class StageSettings {
        public int getThreshold() {
            return 0;
        }
    }

    // The page's end card (not rebuilt: none loaded).
    public static class EndCardController {
        public boolean hasEndCard() {
            return false;
        }

        public void reset() {
        }
    }

    // The page's layered template (not rebuilt: off).
    public static class LayerParser {
        public boolean isEnabled() {
            return false;
        }
    }
}
