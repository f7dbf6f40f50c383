/*
 * Decides what happens when a reward video stops, finishes or is skipped: grant the reward, show a
 * retain or verify dialog, jump to the end card, or close the page. Shared flags on
 * RewardPresenterContext guide each step. These are the dialog-showing flag, skippedToEnd,
 * playedDuration and interactSuccess, which later calls read. For example, finishAfterDelay and
 * playEndCard set skippedToEnd, and onPlayEnd then shows no verify dialog. handleDownloadClick
 * opens the advertised app by deeplink or by a plain launch. It is guarded by a 300 ms debounce
 * kept in a static field and by a daily launch cap.
 */
package com.kwad.components.ad.reward.presenter;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.reward.RewardDialogHelper;
import com.kwad.components.ad.reward.RewardManager;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.config.RewardConfig2;
import com.kwad.components.ad.reward.tk.TkRewardListener;
import com.kwad.components.ad.reward.report.LaunchCounter;
import com.kwad.components.ad.reward.report.RewardReporter;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.function.Callback2;
import com.kwad.sdk.utils.AppUtils;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;

import app.util.text.helper.MiscHelper;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class RewardShowHelper {
    /**
     * Elapsed-realtime milliseconds of the last accepted download click. It is static, so the
     * debounce applies across every context, and it starts at 0.
     */
    private static long lastClickTime;

    /**
     * Returns whatever RewardPresenterContext.isLaunchTaskType gives for this template, with the
     * config's skip-dialog flag passed in.
     */
    private static boolean isDialogBlocked(AdTemplate adTemplate) {
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        return RewardPresenterContext.isLaunchTaskType(adTemplate, RewardConfig2.isSkipDialogBlocked(adInfo));
    }

    private static boolean isAdSkipped(AdTemplate adTemplate) {
        return RewardPresenterContext.isDeepTaskType(adTemplate);
    }

    private static boolean isVideoTemplate(AdTemplate adTemplate) {
        return AdInfoUtils.isVideoMaterialType(AdInfoHelper.getAdInfo(adTemplate));
    }

    /**
     * Shows a dialog that pauses the player when shown and resumes it on continue. The caller's
     * callback is reached only through onClose.
     */
    private static void showRewardWithCallback(RewardPresenterContext rewardPresenterContext, @NonNull final RewardDialogHelper.DialogCallback callback) {
        long threshold;
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        final JSONObject reportExtData = rewardPresenterContext.mReportExtData;
        String message = StringDecoder.decode(new byte[]{}, 42);
        // The custom message is used only when a reward time is set and the video runs longer than
        // it. With threshold 15 and duration 30, the threshold is appended to the message. With
        // duration 10, or threshold 0, the default message stays.
        if ((threshold = AdInfoUtils.getRewardTime(adInfo)) > 0 && AdInfoUtils.getVideoDuration(adInfo) > threshold) {
            message = MiscHelper.appendDecodedOnlyResult(new byte[]{}, 226, new StringBuilder(StringDecoder.decode(new byte[]{}, 14)).append(threshold));
        }
        final RewardDialogHelper.DialogInfo dialogInfo = RewardDialogHelper.createDialogInfo(rewardPresenterContext, message);
        RewardDialogHelper.showDialog(rewardPresenterContext, dialogInfo, new RewardDialogHelper.DialogCallback() {
            @Override
            public final void onContinue() {
                rewardPresenterContext.setDialogShowing(false);
                com.kwad.components.ad.reward.RewardPlayController player = rewardPresenterContext.playController;
                if (player != null) {
                    player.resume();
                }
                // Styles 1, 2, 5 and 8 count a continue as a click with code 150. Every other
                // style reports it as closing the retain dialog.
                if (dialogInfo.getStyle() == 1 || dialogInfo.getStyle() == 2 || dialogInfo.getStyle() == 5 || dialogInfo.getStyle() == 8) {
                    AdLogReporter.reportClick(adTemplate, 150);
                } else {
                    AdLogReporter.reportRetainDialogClose(adTemplate, reportExtData);
                }
            }

            @Override
            public final void onDismiss() {
                super.onDismiss();
                rewardPresenterContext.setDialogShowing(false);
            }

            @Override
            public final void onShow() {
                com.kwad.components.ad.reward.RewardPlayController player = rewardPresenterContext.playController;
                if (player != null) {
                    player.pause();
                }
                rewardPresenterContext.setDialogShowing(true);
                // Style 0 is logged as a retain-dialog show. Any other style logs a generic show
                // with code 149.
                if (dialogInfo.getStyle() == 0) {
                    AdLogReporter.reportRetainDialogShow(adTemplate, reportExtData);
                } else {
                    AdLogReporter.reportShow(adTemplate, 149, reportExtData);
                }
            }

            @Override
            public final void onClick(int i, int i2) {
                super.onClick(i, i2);
                rewardPresenterContext.handleClick(1, rewardPresenterContext.mContext, i, i2);
            }

            @Override
            public final void onJumpClick() {
                super.onJumpClick();
                AdLogReporter.reportClick(adTemplate, 150);
                rewardPresenterContext.handleClick(1, rewardPresenterContext.mContext, 156, 1);
            }

            @Override
            public final void onClose(boolean z) {
                rewardPresenterContext.setDialogShowing(false);
                // When z is false, a click with code 151 is logged first. The caller's onClose
                // then always runs with the same z.
                if (!z) {
                    AdLogReporter.reportClick(adTemplate, 151);
                }
                RewardDialogHelper.DialogCallback listener = callback;
                if (listener != null) {
                    listener.onClose(z);
                }
            }
        });
    }

    /**
     * A non-reward ad goes straight to playEndCard. For a reward ad, play time is reported first.
     * The reward branch then needs three things: the dialog is not blocked, the ad is not skipped,
     * and playedDuration has reached the reward time in milliseconds.
     */
    public static void handleRewardPlay(RewardPresenterContext rewardPresenterContext, boolean z) {
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        if (!rewardPresenterContext.isRewardAd) {
            playEndCard(rewardPresenterContext);
            return;
        }
        reportPlayTime(rewardPresenterContext);
        // This is computed before any branch runs, so the dialog path is taken only if no dialog
        // is already up and the material is video.
        final boolean z2 = !rewardPresenterContext.isDialogShowing() && isVideoTemplate(rewardPresenterContext.mAdTemplate);
        if (!isDialogBlocked(adTemplate) && !isAdSkipped(adTemplate) && rewardPresenterContext.playedDuration >= AdInfoUtils.getRewardTimeMs(adInfo)) {
            if (rewardPresenterContext.closeOnPlayEnd) {
                rewardPresenterContext.closePage();
            } else if (!rewardPresenterContext.interactSuccess && rewardPresenterContext.playedDuration < AdInfoUtils.getRewardTimeMs(adInfo)) {
                if (z) {
                    rewardPresenterContext.closePage();
                }
            } else {
                // Reward type 2 marks a reward earned through interaction. Type 1 marks a reward
                // earned by watching long enough.
                if (rewardPresenterContext.interactSuccess) {
                    rewardPresenterContext.setRewardType(2);
                } else {
                    rewardPresenterContext.setRewardType(1);
                }
                grantReward(rewardPresenterContext);
                // With close-on-reward on, the page closes right after the reward. Otherwise
                // playback skips to the end card and the manager is told the play finished.
                if (AdInfoHelper.isCloseOnRewardEnabled(adInfo)) {
                    finishOnUiThread(rewardPresenterContext);
                } else {
                    finishAfterDelay(rewardPresenterContext);
                    RewardManager.onPlayFinished(rewardPresenterContext);
                }
            }
        } else if (z2) {
            showRewardWithCallback(rewardPresenterContext, new RewardDialogHelper.DialogCallback() {
                @Override
                public final void onClose(boolean z3) {
                    super.onClose(z3);
                    // The order of checks matters: the skip-dialog config closes the page outright
                    // before close-on-reward is even looked at.
                    if (RewardConfig2.isSkipDialogBlocked(adInfo)) {
                        rewardPresenterContext.closePage();
                    } else if (AdInfoHelper.isCloseOnRewardEnabled(adInfo)) {
                        RewardShowHelper.forwardToEnd(rewardPresenterContext);
                    } else {
                        RewardShowHelper.finishAfterDelay(rewardPresenterContext);
                        RewardManager.onPlayFinished(rewardPresenterContext);
                    }
                }
            });
        } else if (AdInfoHelper.isCloseOnRewardEnabled(adInfo)) {
            finishOnUiThread(rewardPresenterContext);
        } else {
            finishAfterDelay(rewardPresenterContext);
            RewardManager.onPlayFinished(rewardPresenterContext);
        }
    }

    public static void forwardToEnd(RewardPresenterContext rewardPresenterContext) {
        finishOnUiThread(rewardPresenterContext);
    }

    public static void skipToEndWithCallback(RewardPresenterContext rewardPresenterContext) {
        skipToEndQuietly(rewardPresenterContext);
    }

    public static void cancelRewardVerify(RewardPresenterContext rewardPresenterContext) {
        disableRewardVerify(rewardPresenterContext);
    }

    /**
     * There are three outcomes. Close-on-skip closes the page. A completed video goes to the end
     * card. Otherwise the video is cut off here and the end page is shown.
     */
    private static void playEndCard(RewardPresenterContext rewardPresenterContext) {
        if (AdInfoHelper.isCloseOnSkipEnabled(AdInfoHelper.getAdInfo(rewardPresenterContext.mAdTemplate))) {
            finishOnUiThread(rewardPresenterContext);
        } else if (rewardPresenterContext.videoCompleted) {
            finishAfterDelay(rewardPresenterContext);
        } else {
            // Setting this before the end page appears stops onPlayEnd from later showing the
            // verify dialog.
            rewardPresenterContext.skippedToEnd = true;
            RewardPresenterContext.notifyListeners(rewardPresenterContext.rewardListeners, new Callback2() {
                private void handle(TkRewardListener listener) {
                    listener.onSkipToEnd();
                }

                @Override
                public final void accept(Object o) {
                    handle((TkRewardListener) o);
                }
            });
            // Reports a played duration of 0, unlike finishOnUiThread, which passes the real
            // playedDuration.
            rewardPresenterContext.adInteractionListener.onVideoSkipToEnd(0L);
            AdLogReporter.reportSkipToEnd(rewardPresenterContext.mAdTemplate, rewardPresenterContext.mReportExtData);
            if (rewardPresenterContext.playController != null) {
                rewardPresenterContext.playController.release();
            }
            rewardPresenterContext.showPlayEndPage();
            // After the end page is shown, this also tries to open the advertised app, subject to
            // handleDownloadClick's debounce and checks.
            handleDownloadClick(rewardPresenterContext);
        }
    }

    /**
     * Runs on the UI thread in this order: stop the countdown, report the skip with the played
     * duration, release, then close the page.
     */
    private static void finishOnUiThread(final RewardPresenterContext rewardPresenterContext) {
        UiThreadUtils.runOnUiThread(new AsyncTask2() {
            @Override
            public final void doTask() {
                rewardPresenterContext.stopCountdown();
                rewardPresenterContext.adInteractionListener.onVideoSkipToEnd(rewardPresenterContext.playedDuration);
                rewardPresenterContext.release();
                rewardPresenterContext.closePage();
            }
        });
    }

    private static void reportPlayTime(RewardPresenterContext rewardPresenterContext) {
        long j = rewardPresenterContext.videoDuration;
        // Milliseconds become whole seconds, truncated, so 15999 becomes 15. The video length goes
        // in as position and the played time as order.
        int i = j != 0 ? (int) (j / 1000) : 0;
        long j2 = rewardPresenterContext.playedDuration;
        int i2 = j2 != 0 ? (int) (j2 / 1000) : 0;
        AdLogReporter.reportPlayTime(rewardPresenterContext.mAdTemplate, rewardPresenterContext.mReportExtData, new AdLogBuilder().setElementType(69).setPosition(i).setOrder(i2));
    }

    /**
     * Marks the context as skipped and stops the countdown before skipping. When a playable is on
     * screen, the skip waits 200 ms on the UI thread. Otherwise it happens at once.
     */
    public static void finishAfterDelay(final RewardPresenterContext rewardPresenterContext) {
        rewardPresenterContext.skippedToEnd = true;
        rewardPresenterContext.stopCountdown();
        if (rewardPresenterContext.isPlayableShowing()) {
            UiThreadUtils.runOnUiThreadDelay(new Runnable() {
                @Override
                public final void run() {
                    RewardShowHelper.skipToEndWithCallback(rewardPresenterContext);
                }
            }, 200L);
        } else {
            skipToEndQuietly(rewardPresenterContext);
        }
    }

    /**
     * Every reward listener is told about the skip before the player itself skips. A missing
     * player is simply ignored.
     */
    private static void skipToEndQuietly(RewardPresenterContext rewardPresenterContext) {
        RewardPresenterContext.notifyListeners(rewardPresenterContext.rewardListeners, new Callback2() {
            private void handle(TkRewardListener listener) {
                listener.onSkipToEnd();
            }

            @Override
            public final void accept(Object o) {
                handle((TkRewardListener) o);
            }
        });
        com.kwad.components.ad.reward.RewardPlayController player = rewardPresenterContext.playController;
        if (player != null) {
            player.skipToEnd();
        }
    }

    /**
     * Reward verification is turned off before the page closes, so closing through here never
     * grants a reward.
     */
    public static void dismissReward(RewardPresenterContext rewardPresenterContext) {
        disableRewardVerify(rewardPresenterContext);
        rewardPresenterContext.closePage();
    }

    /**
     * Opens the advertised app after a debounce and a set of checks. If the app is already
     * installed, this method only reports the click and counts a launch; it opens nothing.
     * Otherwise the deeplink is tried first, then a plain launch. Launch results are reported as 1
     * and 0 respectively.
     */
    public static void handleDownloadClick(RewardPresenterContext rewardPresenterContext) {
        String tag = StringDecoder.decode(new byte[]{}, 28);
        Logger2.d(tag, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 36));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Ignore repeated calls within 300 ms
        if (elapsedRealtime - lastClickTime < 300) {
            Logger2.d(tag, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 21));
            return;
        }
        // The timestamp is set before the block checks, so a click that ends up blocked still
        // starts a new 300 ms window.
        lastClickTime = elapsedRealtime;
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        // shouldBlockAdRequest runs first. Because of short-circuiting, the download checks and
        // their logs run only if it lets the request through.
        if (shouldBlockAdRequest(adInfo, tag) || shouldBlockDownload(tag, adTemplate, adInfo)) {
            return;
        }
        Context context = rewardPresenterContext.mContext;
        AdLogBuilder logBuilder = new AdLogBuilder().setPageType(182).setDownloadSource(8);
        boolean z = AppUtils.isAppInstalled(context, AdInfoUtils.getAppPackageName(adInfo));
        Logger2.i(tag, StringDecoder.decode(new byte[]{}, 210) + z);
        if (z) {
            RewardReporter.reportClick(adTemplate, StringDecoder.decode(new byte[]{}, 87), StringDecoder.decode(new byte[]{}, 157), logBuilder, null);
            LaunchCounter.recordLaunch(context);
            return;
        }
        String target = AdInfoUtils.getDeeplinkUrlWithContext(adInfo);
        Logger2.i(tag, StringDecoder.decode(new byte[]{}, 136) + target);
        if (AppUtils.openDeeplink(context, target, adTemplate)) {
            RewardReporter.reportClick(adTemplate, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 72), com.shield.text.codec.StringDecoder.decode(new byte[]{}, 24), logBuilder, null);
            AdLogReporter.reportLaunchResult(adTemplate, 1, 8);
            LaunchCounter.recordLaunch(context);
        } else if (AppUtils.launchApp(context, adTemplate)) {
            RewardReporter.reportClick(adTemplate, StringDecoder.decode(new byte[]{}, 66), StringDecoder.decode(new byte[]{}, 20), logBuilder, null);
            AdLogReporter.reportLaunchResult(adTemplate, 0, 8);
            LaunchCounter.recordLaunch(context);
        } else {
            Logger2.i(tag, StringDecoder.decode(new byte[]{}, 71));
        }
    }

    /**
     * A non-reward ad closes with verification disabled. A dialog-blocked or skipped ad may get
     * the verify dialog. Any other ad is rewarded if it qualifies, then closed.
     */
    public static void onPlayEnd(RewardPresenterContext rewardPresenterContext) {
        AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        AdInfo adInfo = AdInfoHelper.getAdInfo(adTemplate);
        if (!rewardPresenterContext.isRewardAd) {
            disableRewardVerify(rewardPresenterContext);
            rewardPresenterContext.closePage();
        } else if (isDialogBlocked(adTemplate) || isAdSkipped(adTemplate)) {
            reportPlayTime(rewardPresenterContext);
            // Once skippedToEnd is set, the dialog is suppressed and the page closes without
            // granting a reward.
            boolean z = !rewardPresenterContext.isDialogShowing() && isVideoTemplate(rewardPresenterContext.mAdTemplate) && !rewardPresenterContext.skippedToEnd;
            if (z) {
                showRewardVerifyDialog(rewardPresenterContext);
                return;
            }
            disableRewardVerify(rewardPresenterContext);
            rewardPresenterContext.closePage();
        } else {
            boolean z2 = rewardPresenterContext.interactSuccess;
            long ag = AdInfoUtils.getRewardTimeMs(adInfo);
            // A reward is granted either after an interaction or after enough playback. For
            // example, with a reward time of 15000 and 16000 played, it is granted without any
            // interaction.
            if (!z2 && rewardPresenterContext.playedDuration >= ag) {
                z2 = true;
            }
            if (z2) {
                grantReward(rewardPresenterContext);
            }
            // Verification is switched off after any grant, so onRewardVerify fires at most once
            // from here before the page closes.
            disableRewardVerify(rewardPresenterContext);
            rewardPresenterContext.closePage();
        }
    }

    /**
     * The dialog has no message. onContinue only clears the flag and logs a click, without
     * resuming a player. Closing cancels verification and closes the page.
     */
    private static void showRewardVerifyDialog(RewardPresenterContext rewardPresenterContext) {
        final AdTemplate adTemplate = rewardPresenterContext.mAdTemplate;
        RewardDialogHelper.showDialog(rewardPresenterContext, RewardDialogHelper.createDialogInfo(rewardPresenterContext, null), new RewardDialogHelper.DialogCallback() {
            @Override
            public final void onShow() {
                rewardPresenterContext.setDialogShowing(true);
                AdLogReporter.reportShow(adTemplate, 149, rewardPresenterContext.mReportExtData);
            }

            @Override
            public final void onClose(boolean z) {
                rewardPresenterContext.setDialogShowing(false);
                if (!z) {
                    AdLogReporter.reportClick(adTemplate, 151);
                }
                RewardShowHelper.cancelRewardVerify(rewardPresenterContext);
                rewardPresenterContext.closePage();
            }

            @Override
            public final void onContinue() {
                rewardPresenterContext.setDialogShowing(false);
                AdLogReporter.reportClick(adTemplate, 150);
            }
        });
    }

    private static void disableRewardVerify(RewardPresenterContext rewardPresenterContext) {
        rewardPresenterContext.adInteractionListener.setRewardVerifyEnabled(false);
    }

    private static void grantReward(RewardPresenterContext rewardPresenterContext) {
        rewardPresenterContext.adInteractionListener.onRewardVerify();
    }

    /**
     * Checks run in a fixed order. The first one that matches logs its reason and returns true,
     * and the later checks are skipped.
     */
    private static boolean shouldBlockDownload(String str, AdTemplate adTemplate, AdInfo adInfo) {
        if (AdInfoHelper.isLaunchAppDisabled(adInfo)) {
            Logger2.i(str, StringDecoder.decode(new byte[]{}, 237));
            return true;
        } else if (!AdInfoUtils.isAppAd(adInfo)) {
            Logger2.i(str, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 225));
            return true;
        } else if (RewardPresenterContext.isLaunchTaskType(adTemplate, RewardConfig2.isSkipDialogBlocked(adInfo))) {
            Logger2.i(str, com.shield.text.codec.StringDecoder.decode(new byte[]{}, 140));
            return true;
        } else if (RewardPresenterContext.isLaunchBlocked(adInfo)) {
            Logger2.i(str, StringDecoder.decode(new byte[]{}, 92));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Blocks the launch when it is globally disabled, when the deeplink is empty (with no log), or
     * when the max count is 0 or less. Otherwise it compares today's launches with the cap. With a
     * max of 3, a count of 3 blocks and a count of 2 passes.
     */
    private static boolean shouldBlockAdRequest(AdInfo adInfo, String str) {
        if (!RewardConfig2.isLaunchAppEnabled()) {
            Logger2.e(str, StringDecoder.decode(new byte[]{}, 36));
            return true;
        }
        if (TextUtils.isEmpty(AdInfoUtils.getDeeplinkUrlWithContext(adInfo))) {
            return true;
        }
        int ha = RewardConfig2.getLaunchAppMaxCount();
        MiscHelper.logDebugWithIndex(new StringBuilder(StringDecoder.decode(new byte[]{}, 48)), ha, str);
        if (ha <= 0) {
            return true;
        }
        return LaunchCounter.getTodayCount() >= ha;
    }
}
