/*
 * Runs the end-card stage of a reward flow. On start it resets the end-card controller, reads a
 * countdown and a skip limit from AdEligibility and, for type-one state-two configurations, shows
 * a playable end card. Each tick, updateCountdown writes the remaining seconds and skip text to
 * the top card and closes the page when the countdown runs out. getRewardProgress and
 * getCountdownRemaining derive values capped at 27 seconds from the same elapsed time. Pause and
 * resume are forwarded to the shared PlayableManager, and resetLayout sets the top bar's sound and
 * dislike controls per dynamic config type.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.endcard.layout.RewardJointEndCardFrameLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.EndCardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.TipsRewardPresenter;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog.Result2;
import com.bytedance.sdk.openadsdk.core.device.AdEligibility;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoFlag;
import com.bytedance.sdk.openadsdk.platform.AdChecker;
import com.bytedance.sdk.openadsdk.res.ViewFactory;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class RewardEndCardStage extends RewardStage {

    /**
     * 倒计时时间限制
     */
    public int countdownSeconds = 0;

    /**
     * 可跳过时间限制
     */
    public int skipSeconds = 0;

    public boolean endCardLoaded = false;

    public RewardEndCardStage(TTBaseVideoActivity activity, AdModel adModel) {
        super(activity, adModel);
    }

    public static boolean isEndCardAvailable(AdModel adModel) {
        return AdEligibility.isEligible(adModel);
    }

    @Override
    public View createEndCardView() {
        // For type-one state-two configs, the joint frame layout is assigned to endCardView before
        // delegating to the base method.
        if (DynamicAdConfig.isTypeOneStateTwo(adModel)) {
            // replace end card layout.
            endCardView = new RewardJointEndCardFrameLayout(activity, adModel);
        }
        return super.createEndCardView();
    }

    @Override
    public void onResume() {
        super.onResume();
        PlayableManager.getInstance().resume(adModel);
    }

    public static int getEndCardType(AdModel adModel) {
        // The stage type is 6 only when a valid dynamic config exists; otherwise it is 0.
        return DynamicAdConfig.hasValidConfig(adModel) ? 6 : 0;
    }

    @Override
    public int getStageType() {
        return getEndCardType(adModel);
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        PlayableManager.getInstance().pause(adModel);
    }

    @Override
    public boolean isClosable() {
        return false;
    }

    @Override
    public boolean shouldShowEndCard() {
        // While countdown time is left the end card is never shown. After that, type-one state-two
        // configs or a non-zero ad mode show it unconditionally, and otherwise it depends on
        // whether the controller holds an end card.
        if (getCountdownLeft() > 0) {
            return false;
        }

        if (DynamicAdConfig.isTypeOneStateTwo(adModel)) {
            return true;
        }

        if (VideoFlag.getAdMode(adModel) != 0) {
            return true;
        }

        return endCardController.hasEndCard();
    }

    @Override
    public boolean isPlayableReady() {
        // Both conditions must hold: a type-one state-two config and video-image mode.
        return DynamicAdConfig.isTypeOneStateTwo(adModel) && AdModel.isVideoImageMode(adModel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Playback is stopped after the base teardown has run.
        activity.stopPlayback();
    }

    public void showEndCardByType() {
        // Type 1 shows the top bar and picks the sound toggle by state. Type 3 hides sound and
        // dislike and resets the card info. Type 0 shows the top bar with sound always on. Any
        // other type leaves the bar untouched.
        switch (DynamicAdConfig.getType(adModel)) {
            case 1:
                layout.setTopVisibility(View.VISIBLE);
                topController.setShowDislike(adModel.isDislikeEnabled());
                if (DynamicAdConfig.isTypeOneStateTwo(adModel)) {
                    topController.setShowSound(AdModel.isVideoImageMode(adModel));
                } else {
                    topController.setShowSound(AdChecker.check(adModel));
                }
                break;
            case 3:
                topController.setShowSound(false);
                topController.setShowDislike(false);
                topController.updateCardInfo(false, null, null, true, true);
                break;
            case 0:
                layout.setTopVisibility(View.VISIBLE);
                topController.setShowSound(true);
                topController.setShowDislike(adModel.isDislikeEnabled());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStageStart() {
        topController.switchLayout(4);
        endCardController.reset();
        activity.onStartPlay();
        if (DynamicAdConfig.isTypeThreeWithTitle(adModel)) {
            topController.setShowDislike(true);
        }

        // Both limits are re-read on every stage start, replacing the values from any earlier
        // start.
        countdownSeconds = AdEligibility.getCountdown(adModel);
        skipSeconds = AdEligibility.getSkipSeconds(adModel);
        initCountdown();
        if (DynamicAdConfig.isTypeOneStateTwo(adModel)) {
            activity.showPlayableEndCard();
        }
    }

    @Override
    public void updateCountdown() {
        // Type-three-with-title configs skip all countdown text and never reach closePage or
        // setCountdownState.
        if (DynamicAdConfig.isTypeThreeWithTitle(adModel)) {
            return;
        }

        final int secs = getElapsedSeconds();
        final int remain = countdownSeconds - secs;
        // Trace with countdown 15 and skip 5: at 3 seconds the last branch shows 12 remaining plus
        // skip text built from 2; at 7 seconds 8 remain and the last flag turns true; at 15 the
        // page closes. When skip is at least the countdown, the skip text never appears.
        if (secs >= countdownSeconds) {
            topController.updateCardInfo(false, null, null, true, true);
            if (!DynamicAdConfig.isTypeThreeWithTitle(adModel)) {
                activity.closePage();
            }
        } else if (skipSeconds >= countdownSeconds) {
            topController.updateCardInfo(false, String.valueOf(remain), null, false, false);
        } else if (secs >= skipSeconds) {
            topController.updateCardInfo(false, String.valueOf(remain), oo0oOoOO.oo0oOoOO(new byte[]{}, 108), false, true);
        } else {
            StringBuilder builder = new StringBuilder().append(skipSeconds - secs);
            topController.updateCardInfo(false, String.valueOf(remain),
                    oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(new byte[]{}, 10, builder), false, false);
        }
        // Countdown state is reset to 0 after every branch, including the one that closes the
        // page.
        activity.setCountdownState(0);
    }

    @Override
    public boolean canReplay() {
        return DynamicAdConfig.isTypeOneStateTwo(adModel);
    }

    @Override
    public void onVisibilityChanged(boolean show) {
        super.onVisibilityChanged(show);
    }

    @Override
    public int getRewardProgress() {
        if (DynamicAdConfig.isTypeThreeWithTitle(adModel)) {
            return 0;
        }
        // A zero countdown yields 0 without reading the watch percent.
        if (countdownSeconds == 0) {
            // 无倒计时
            return 0;
        }
        final int percent = adModel.getWatchPercent();
        // The cap is the watch-percent share of the countdown, limited to 27 and truncated.
        // Countdown 30 at 80% gives 24, so 14 remain at 10 elapsed seconds; 60 at 80% gives 48,
        // which is capped to 27. The result never drops below 0.
        final int max = (int) Math.min(countdownSeconds * percent / 100.0F, 27.0F);
        return Math.max(0, max - getElapsedSeconds());
    }

    @Override
    public int getCountdownRemaining(boolean run) {
        if (DynamicAdConfig.isTypeThreeWithTitle(adModel)) {
            return 0;
        }
        if (countdownSeconds == 0) {
            return 0;
        }
        // The countdown is clipped to 27 seconds, so 40 gives 27 and the result floors at 0 from
        // 27 elapsed seconds on; the run flag is not used.
        final int cds = (int) Math.min(countdownSeconds, 27.0F);
        return Math.max(0, cds - getElapsedSeconds());
    }

    @Override
    public View createView() {
        return ViewFactory.createEndCardView(activity);
    }

    @Override
    public void resetLayout() {
        // display layout.
        topController.setLayoutVisible(true);
        // hide bottom layout.
        layout.setBottomVisibility(View.GONE);

        // Without a valid dynamic config, the sound toggle is always shown and dislike follows the
        // model.
        if (DynamicAdConfig.hasValidConfig(adModel)) {
            showEndCardByType();
        } else {
            topController.setShowSound(true);
            topController.setShowDislike(adModel.isDislikeEnabled());
        }
    }

    @Override
    public Result2 openEndCardDialog(final EndCardCallback callback) {
        // While the layer parser is enabled, no dialog opens and a Result2 built from false and 0
        // returns at once.
        if (layerParser.isEnabled()) {
            return new Result2(false, 0, "");
        }
        // 关闭控制面板
        activity.hideControls();
        // Controls are hidden and playback is stopped before the dialog is built.
        activity.stopPlayback();

        final TipsRewardPresenter tip = new TipsRewardPresenter(activity, adModel);
        // The dialog is closable only when an end card exists, and forced when the video is ready.
        tip.setClosable(endCardController.hasEndCard());
        tip.setForced(isVideoReady());
        return tip.showDialog(new EndCardCallback() {
            @Override
            public void onShow() {
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onClose() {
                // The caller's onClose runs first; the activity then dismisses the end card
                // whether or not a callback was given.
                if (callback != null) {
                    callback.onClose();
                }
                activity.dismissEndCard();
            }
        });
    }

    @Override
    public void setPlayState(boolean playing) {
        super.setPlayState(playing);
    }

}
