/*
 * Defines a full-screen reward stage that reports a fixed stage type, permits countdown, pause and
 * replay, and builds its view from a factory chosen by layout mode and the ad's layout type. On
 * each countdown tick, and only when preloading is allowed for the ad, it compares elapsed seconds
 * against the total. Once past the total or already done, it clears the shared progress value,
 * passes true for both trailing card flags and resumes the video. Otherwise it publishes progress,
 * shows the remaining seconds and unlocks the card flags only after the stage threshold or when
 * the activity is skippable, while style 7 timers mirror the text.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import android.view.View;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfoState;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.EndCardRewardLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.RewardLayout;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.platform.AdChecker;
import com.bytedance.sdk.openadsdk.res.ViewFactory;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class RewardCountdownStage extends RewardStage {

    public RewardCountdownStage(TTBaseVideoActivity activity, AdModel adModel) {
        super(activity, adModel);
    }

    /**
     * Returns 3 for any model, including null; getStageType relies on this value.
     */
    public static int getCountdownType(AdModel adModel) {
        return 3;
    }

    @Override
    public int getStageType() {
        return getCountdownType(adModel);
    }

    /**
     * 静态工具方法：判断本场景是否可以显示展示。
     */
    public static boolean isEndCardEnabled(AdModel adModel) {
        // A null model counts as not enabled; otherwise the result is true unless the model is in
        // video-image mode.
        if (adModel == null) {
            return false;
        }
        return !AdModel.isVideoImageMode(adModel);
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canReplay() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isPlayableReady() {
        // While the timer view is showing, readiness follows the timer; a hidden timer never
        // blocks, so the stage reports ready.
        if (timerView.isShowing()) {
            return timerView.isReady();
        }
        return true;
    }

    @Override
    public void updateCountdown() {
        // Base countdown handling runs before the stage-specific card update below.
        super.updateCountdown();

        if (AdSettings.isPreloadAllowed(adModel)) {
            // Countdown state is set to 0 on every tick that passes the preload check, before
            // either branch runs.
            activity.setCountdownState(0);
            final int secs = getElapsedSeconds();
            final int all = getTotalSeconds();
            final String empty = "";
            // For example, 31 elapsed of 30 total takes this branch, while exactly 30 of 30 still
            // takes the else branch unless countdownDone is already set.
            if (secs > all || countdownDone) {
                // The shared static progress is cleared to 0 here, while the else branch stores
                // the current progress in it.
                AppInfoState.value = 0;
                topController.updateCardInfo(showPlayAgain, showPlayAgain
                        ? OO.oo0oOoOO(new byte[]{}, 67) : empty, null,
                        true,
                        true);
                // 完成后，恢复视频
                activity.resumeVideo();

                // 样式 7 更新
                if (timerView != null && getStyle() == 7) {
                    // Once the countdown is over, style 7 timers receive the elapsed seconds
                    // together with fixed text.
                    timerView.setText(oo0oOoOO.oo0oOoOO(new byte[]{}, 102), secs, 0, false);
                }
            } else {
                final int progress = getCountdownValue(true);
                final int remain = getCountdownValue(false);

                AppInfoState.value = progress;
                // Card flags turn true once elapsed seconds exceed the stage threshold, or earlier
                // if the activity is skippable; with threshold 5, the sixth second unlocks them.
                final boolean click = secs > stageSettings.getThreshold() || activity.isSkippable();
                topController.updateCardInfo(
                        showPlayAgain,
                        oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0O00O00(remain)
                                .append(oo0oOoOO.oo0oOoOO(new byte[]{}, 84))
                                .append(showPlayAgain ? oo0oOoOO.oo0oOoOO(new byte[]{}, 71) : empty).toString(),
                        null,
                        click,
                        click);
                // The same progress value stored in AppInfoState is passed on after the card text
                // is updated.
                updateCountdownValue(progress);

                // 样式 7 更新
                if (timerView != null && getStyle() == 7) {
                    // 更新文案
                    timerView.setText(String.valueOf(remain), secs, 0, false);
                }
            }
        }
    }

    @Override
    public View createView() {
        View root;
        // Layout mode 2 selects the alternate factory views; layout types 3 and 33 have dedicated
        // views and every other type falls back to the default.
        if (layoutMode == 2) {
            switch (adModel.getLayoutType()) {
                case 3:
                    root = ViewFactory.createAltView3(activity);
                    break;
                case 33:
                    root = ViewFactory.createAltView33(activity);
                    break;
                default:
                    root = ViewFactory.createAltDefaultView(activity);
                    break;
            }
        } else {
            switch (adModel.getLayoutType()) {
                case 3:
                    root = ViewFactory.createView3(activity);
                    break;
                case 33:
                    root = ViewFactory.createView33(activity);
                    break;
                default:
                    root = ViewFactory.createDefaultView(activity);
                    break;
            }
        }
        return root;
    }

    @Override
    public RewardLayout createLayout(boolean endCard) {
        // The layout is kept in the inherited field so resetLayout can hide its top and bottom
        // bars; createLayout must therefore run before resetLayout.
        layout = new EndCardRewardLayout(activity, adModel, endCard);
        return layout;
    }

    @Override
    public void resetLayout() {
        // hide top & bottom layout.
        layout.setTopVisibility(View.GONE);
        layout.setBottomVisibility(View.GONE);

        // The sound toggle follows AdChecker's result, and the dislike toggle follows the model's
        // own flag.
        topController.setShowSound(AdChecker.check(adModel));
        topController.setShowDislike(adModel.isDislikeEnabled());
    }

}
