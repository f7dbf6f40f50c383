/*
 * Drives a rewarded-video stage that runs a short on-screen countdown once playback nears a
 * configured point, then hands off to the playable end card. bindListeners must run first: it
 * wires the shared VideoListener into both touch listeners, creates the BottomBar and arms the
 * countdown when FeatureConfig.getMaxShow is non-zero. Each updateCountdown call then checks
 * whether to start the timer and, once the timer is started, decrements remainingSeconds. The
 * anonymous VideoListener reads and writes the same atomic flags, so the countdownFinished set by
 * a tick is what lets handleEndCard release the player.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control;

import android.view.View;

import app.util.strings.decoder.table.StringTable;
import app.util.text.helper.MiscHelper;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.business.bar.BottomBar;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfoState;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings.FeatureConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoConfig;
import com.bytedance.sdk.openadsdk.core.touch.fallback.VideoTouchHandler;
import com.bytedance.sdk.openadsdk.core.render.visibility.AdViewTracker;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;
import com.strings.codec.impl.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class RewardVideoCountdown extends RewardStage {

    /**
     * Starting value of remainingSeconds; the first tick runs in the same pass that starts the
     * timer, so the bar first shows 3.
     */
    private final int initialCountdown = 4;

    /**
     * True only when bindListeners found a non-zero max-show mode; while false,
     * updateCountdownTimer does nothing, and onCountdownDisabled clears it.
     */
    private final AtomicBoolean countdownActive = new AtomicBoolean(false);

    /**
     * Set by startCountdown; it allows the decrement in tickCountdown and makes
     * checkCountdownProgress return early, so the start check stops once the timer runs.
     */
    private final AtomicBoolean timerStarted = new AtomicBoolean(false);

    /**
     * Set when remainingSeconds reaches zero and cleared by onVideoEnd; handleEndCard and
     * getPlayerState read it.
     */
    private final AtomicBoolean countdownFinished = new AtomicBoolean(false);

    /**
     * Set by onVideoStarted and read back only through isEndCardShown.
     */
    private final AtomicBoolean endCardShown = new AtomicBoolean(false);

    /**
     * Last position passed to onProgress, exposed to the player through getPlayedTime.
     */
    public final AtomicLong playedTime = new AtomicLong();

    private final VideoListener videoListener;

    private BottomBar rewardBusiness;

    /**
     * Counts down from initialCountdown; ticks after zero keep lowering it, but tickCountdown
     * reacts to neither branch for negative values.
     */
    private long remainingSeconds;

    public RewardVideoCountdown(TTBaseVideoActivity videoActivity, AdModel model) {
        super(videoActivity, model);
        remainingSeconds = initialCountdown;

        // One listener is shared by the touch components, the BottomBar and this stage, and every
        // callback below works on this instance's fields.
        videoListener = new VideoListener() {

            @Override
            public void onPrepared() {
                TTBaseVideoActivity current = activity;
                if (current != null) {
                    current.onVideoLoaded();
                }
            }

            @Override
            public long getPlayedTime() {
                return playedTime.get();
            }

            @Override
            public void onCountdownDisabled() {
                clearCountdownFlag();
            }

            @Override
            public int getPlayerState() {
                // Reports 1 once the countdown has hit zero and 2 otherwise.
                return countdownFinished.get() ? 1 : 2;
            }

            @Override
            public void onVideoStarted() {
                onPlayerStart();
                endCardShown.set(true);

                activity.onStartPlay();
            }

            @Override
            public boolean isEndCardShown() {
                return endCardShown.get();
            }

            @Override
            public void onVideoEnd() {
                // Clearing the finished flag means handleEndCard releases the player again only if
                // the banner feature is on or a new countdown finishes.
                countdownFinished.set(false);

                layout.setBottomVisibility(View.GONE);

                // Resumes only when the player does not report itself ready to play.
                if (!isVideoReady()) {
                    activity.resumeVideo();
                }
                activity.onVideoReset();
            }

            @Override
            public Map<String, Object> getTrackingParams() {
                HashMap<String, Object> map = new HashMap<>();

                map.put(StringTable.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 179));
                return map;
            }

            @Override
            public void onVideoPause() {
                activity.resumeVideo();
            }

            @Override
            public boolean handleEndCard() {
                // Either a completed countdown or an enabled banner feature releases the player;
                // returning true tells the caller the end card was handled.
                if (countdownFinished.get() || FeatureConfig.isShowBanner(adModel)) {
                    releasePlayer();
                    return true;
                }
                return false;
            }

            @Override
            public boolean isVideoReady() {
                return videoPlayer.isReadyToPlay();
            }

            @Override
            public void onProgress(long currentTime, long totalTime) {
                videoPlayer.updateProgress(currentTime);

                // The reward check runs on every progress report, before playedTime records the
                // new position.
                onRewardCheck();
                playedTime.set(currentTime);
            }
        };
    }

    private void clearCountdownFlag() {
        countdownActive.set(false);
    }

    /**
     * Shows the bottom bar, stops playback, fades the BottomBar cover and opens the playable end
     * card; rewardBusiness must already exist from bindListeners.
     */
    private void releasePlayer() {
        layout.setBottomVisibility(View.VISIBLE);
        activity.stopPlayback();

        rewardBusiness.animateCoverFade();
        activity.showPlayableEndCard();
    }

    /**
     * Does nothing until startCountdown has run. Starting from 4, ticks show 3, 2 and 1, then 0,
     * which shows zero, marks the countdown finished and reports an event through the video touch
     * listener if the player is ready, otherwise through the plain touch listener.
     */
    private void tickCountdown() {
        if (!timerStarted.get()) {
            return;
        }
        remainingSeconds = remainingSeconds - 1L;

        if (remainingSeconds == 0L) {
            rewardBusiness.updateCountdown(remainingSeconds);
            countdownFinished.set(true);

            if (isVideoReady()) {
                rewardBusiness.reportEvent(videoTouchListener);
                return;
            }
            rewardBusiness.reportEvent(touchListener);
            return;
        }
        if (remainingSeconds > 0L) {
            rewardBusiness.updateCountdown(remainingSeconds);
        }
    }

    /**
     * Marks the timer started and adds the bottom bar; once the flag is set,
     * checkCountdownProgress returns early, so no second start happens.
     */
    private void startCountdown() {
        timerStarted.set(true);
        rewardBusiness.addBottomBar();
    }

    /**
     * The start check comes before the tick, so a timer started in this pass already counts down
     * once.
     */
    private void updateCountdownTimer() {
        if (!countdownActive.get()) {
            return;
        }
        checkCountdownProgress();
        tickCountdown();
    }

    @Override
    public int getStageType() {
        return getCountdownSeconds(adModel);
    }

    /**
     * Returns the fixed value 10 whatever model is passed.
     */
    public static int getCountdownSeconds(AdModel adModel) {
        return 10;
    }

    public static boolean canShowEndCard(AdModel adModel) {
        return FeatureConfig.isValidFor(adModel);
    }

    @Override
    public boolean isRewardEligible() {
        return true;
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public boolean isCountdownAllowed() {
        return true;
    }

    @Override
    public boolean isRewardEnabled() {
        return true;
    }

    @Override
    public boolean isPlayableReady() {
        return true;
    }

    @Override
    public void onRewardVideoStart() {
        super.onRewardVideoStart();

        topController.updateCardInfo(false, StringTable.decode(new byte[]{}, 17),
                StringTable.decode(new byte[]{}, 66), false, true);
    }

    @Override
    public void onPlayerStart() {
        super.onPlayerStart();

        topController.updateCardInfo(false, StringTable.decode(new byte[]{}, 21),
                StringDecoder.decode(new byte[]{}, 206), false, true);
    }

    /**
     * Chooses when to start the countdown by FeatureConfig.getMaxShow. Mode 1 compares the
     * configured interval with VideoConfig's delay in milliseconds, mode 2 treats the interval as
     * a percentage of the video length, and mode 3 starts when elapsed seconds are 3 or less; any
     * other mode does nothing.
     */
    public void checkCountdownProgress() {
        if (timerStarted.get()) {
            return;
        }
        int position = (int) videoPlayer.getPlaybackPosition();
        int duration = (int) videoPlayer.getVideoDuration();
        int type = FeatureConfig.getMaxShow(adModel);

        switch (type) {
            case 1: {
                int interval = FeatureConfig.getIntervalSec(adModel);
                long delay = VideoConfig.getDelaySeconds();

                // The delay, converted to milliseconds, is passed as the progress, so mode 1
                // ignores the playback position: interval 10 and delay 8 leave a gap of 2000 ms,
                // which starts the countdown.
                long time = 1000L * delay;

                checkShowEndCard(interval, duration, time, false);
                break;
            }
            case 2: {
                int interval = FeatureConfig.getIntervalSec(adModel);
                // Duration is in milliseconds; 0.001 turns it into seconds and 0.01 applies the
                // interval as a percent, so 30000 ms at 50 gives 15 seconds, truncated to int.
                int threshold = (int) (duration * 0.001f * 0.01f * interval);

                checkShowEndCard(threshold, duration, position, false);
                break;
            }
            case 3: {
                int current = getElapsedSeconds();
                checkShowEndCard(current, duration, position, true);
                break;
            }
        }
    }

    @Override
    public VideoListener getVideoListener() {
        return videoListener;
    }

    @Override
    public void updateCountdown() {
        // The countdown step runs first. The rest runs only when preloading is allowed for the
        // model: it resets the activity countdown state and passes bar visibility to
        // onVideoComplete.
        updateCountdownTimer();

        boolean ready = AdSettings.isPreloadAllowed(adModel);

        if (!ready) {
            return;
        }
        activity.setCountdownState(0);
        long duration = getTotalSeconds();
        long position = getElapsedSeconds();

        // AppInfoState.value is zeroed while elapsed seconds are below the total or once
        // countdownDone is set; it is overwritten again after onVideoComplete.
        if (duration > position || countdownDone) {
            AppInfoState.value = 0;
        }
        boolean show = isBarsVisible(true);

        onVideoComplete(show);

        AppInfoState.value = getCountdownValue(true);
    }

    /**
     * Must run before any countdown tick or releasePlayer, since it creates rewardBusiness. Null
     * touch listeners are skipped; each present one gives the shared listener to its tracker and
     * touch handler components.
     */
    @Override
    public void bindListeners() {
        if (videoTouchListener != null) {
            videoTouchListener.findComponent(AdViewTracker.class).setVideoListener(videoListener);
            videoTouchListener.findComponent(VideoTouchHandler.class).setVideoController(videoListener);
        }
        if (touchListener != null) {
            touchListener.findComponent(AdViewTracker.class).setVideoListener(videoListener);
            touchListener.findComponent(VideoTouchHandler.class).setVideoController(videoListener);
        }
        rewardBusiness = new BottomBar(activity, adModel, videoListener);

        rewardBusiness.attachCover(activity.getVideoHolder().getSceneFrameContainer(),
                activity.getVideoHolder().getSceneFrame());

        int maxShow = FeatureConfig.getMaxShow(adModel);

        // A max-show mode of 0 leaves the countdown inactive and tickEnabled untouched.
        countdownActive.set(maxShow != 0);

        if (countdownActive.get()) {
            initCountdown();
            super.tickEnabled = true;
        }
    }

    @Override
    public void onRewardCheck() {
        super.onRewardCheck();
        // Clears the tick flag that bindListeners set, after the base check has run.
        super.tickEnabled = false;

        long position = videoPlayer.getPlaybackPosition();
        int seconds = (int) (position / 1000L);
        long threshold = stageSettings.getThreshold();
        // Position is in milliseconds and truncated to whole seconds before the threshold test, so
        // 14900 ms gives 14, below a threshold of 15; a skippable activity counts as reached
        // regardless.
        boolean reached = seconds >= threshold || activity.isSkippable();

        // A finished video shows a fixed label with no countdown and stops here.
        if (videoPlayer.isVideoFinished()) {
            topController.updateCardInfo(false, null, StringDecoder.decode(new byte[]{}, 104), false, true);
            return;
        }
        int countdown = videoPlayer.getCountdown();
        boolean cached = videoPlayer.fileCached;

        // When the file is cached, the top card is left unchanged.
        if (cached) {
            return;
        }
        StringBuilder builder = MiscHelper.newBuilder(countdown);
        String label = MiscHelper.decodeAppend(new byte[]{}, 166, builder);

        // The call-to-action text is set only once the threshold is reached; otherwise it is
        // empty.
        String cta = reached ? StringTable.decode(new byte[]{}, 59) : "";

        topController.updateCardInfo(false, label, cta, false, reached);
    }

    /**
     * Hides the bottom bar, shows the top bar with sound, a left-placed dislike and the layout,
     * then tells the activity the reward is complete.
     */
    @Override
    public void resetLayout() {
        layout.setBottomVisibility(View.GONE);
        layout.setTopVisibility(View.VISIBLE);
        topController.setShowSound(true);
        topController.setDislikeLeft(true);
        topController.setShowDislike(true);
        topController.setLayoutVisible(true);

        activity.onRewardComplete();
    }

    /**
     * With full set, interval holds elapsed seconds and starts the timer at 3 or less. Otherwise
     * interval is in seconds and progress in milliseconds, and the timer starts only when the
     * target lies within the video and progress trails it by 1 to 3200 ms. For interval 10,
     * progress 7000 leaves 3000 and starts, progress 6000 leaves 4000 and does not, and progress
     * at or past 10000 never starts.
     */
    private void checkShowEndCard(int interval, long total, long progress, boolean full) {
        if (full) {
            if (interval <= 3) {
                startCountdown();
            }
            return;
        }
        if (interval <= 0) {
            return;
        }
        long target = interval * 1000L;

        if (target > total) {
            return;
        }
        long diff = target - progress;

        if (diff <= 0) {
            return;
        }
        long abs = Math.abs(diff);
        long threshold = 3200L;

        if (abs > threshold) {
            return;
        }
        startCountdown();
    }
}
