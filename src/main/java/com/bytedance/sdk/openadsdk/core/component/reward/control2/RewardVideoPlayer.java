/*
 * Wraps the video controller for a reward video page owned by a TTBaseVideoActivity. initPlayer
 * creates the controller once, texture- or surface-backed, or bindVideo supplies one along with an
 * optional prebuilt request. prepareVideo then builds the video request. Ad material must be set
 * through setAdMaterial or bindVideo before initPlayer or prepareVideo, since both read it. Plain
 * fields carry state across lifecycle calls: the last reported progress, the position saved on
 * pause, a seconds countdown, and paused/completed flags that gate replay, seeking and parameter
 * updates. Most queries fall back to zero, false or the saved position when no controller exists.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.control2;

import android.widget.FrameLayout;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.control.RewardVideoCountdown;
import com.bytedance.sdk.openadsdk.core.component.reward.video.SurfaceVideoController;
import com.bytedance.sdk.openadsdk.core.component.reward.video.TextureVideoController;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;
import com.bytedance.sdk.openadsdk.core.video.player.VideoListener;
import com.bytedance.sdk.openadsdk.core.video.player.VideoPlayer;
import com.bytedance.sdk.openadsdk.platform.AdChecker;
import com.bytedance.sdk.openadsdk.platform.VideoCache;
import com.bytedance.sdk.openadsdk.eventstats.VideoReporter;
import com.bytedance.sdk.openadsdk.report.VideoPlayInfo;

import java.io.File;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class RewardVideoPlayer {

    private TTBaseVideoActivity activity;
    private FrameLayout container;
    private AdModel adMaterial;
    private ExpressTouchListener callback;
    /**
     * Last compensated position stored by getResumePosition; it is the lower bound of that
     * method's fallback result.
     */
    private long cachedPosition;
    /**
     * Remaining whole seconds, set to the full duration in initPlayer and recomputed, clamped at
     * zero, by updateProgress.
     */
    public int countdown;
    private String placement;

    /**
     * 上次播放时间
     */
    public long progress;

    /**
     * Position captured by pausePlayer or setPlayPosition; getCurrentPlayPosition returns it when
     * no controller exists, and resumeWithActivity restarts from it.
     */
    public long playPosition;

    public boolean textureMode;
    public com.bykv.vk.openvk.component.video.api.controller.VideoController player;
    /**
     * Gap that getResumePosition requires between the scaled duration and progress before it
     * compensates.
     */
    private final int skipThreshold = 210;

    /**
     * Set only in prepareVideo when a non-empty cached file exists; nothing here resets it.
     */
    public boolean fileCached = false;
    /**
     * When bindVideo supplies this, prepareVideo passes it on unchanged and skips the cache check
     * and request building.
     */
    private com.bykv.vk.openvk.component.video.api.model.VideoRequest mediaLoader;

    /**
     * Set by pausePlayer after stop and release; replayIfEnded clears it on its no-inner-player
     * path.
     */
    public boolean paused = false;
    /**
     * Once markCompleted runs, setPlayerParams and seekTo become no-ops; nothing here clears it.
     */
    public boolean completed = false;

    /**
     * Lets initPlayer run once per instance.
     */
    private boolean initialized = false;

    public RewardVideoPlayer(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * 记录当前播放位置，并在需要时停止并释放播放器.
     */
    private void pausePlayer() {
        // Without an inner player there is nothing to save. The position is read before stop and
        // release so a later restart can use it. A prepared player that is not playing is left
        // running and the paused flag stays unchanged.
        if (player == null || player.getPlayer() == null) {
            return;
        }

        playPosition = player.getPlayerPosition();
        if (player.getPlayer().isPlaying() || !player.getPlayer().isPrepared()) {
            player.stop();
            player.release();
            paused = true;
        }
    }


    public void startPlayer() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Returns true only when it issued a replay. With an inner player, the replay happens only if
     * that player is stopped or ended. Without one, it needs the paused flag, clears it, and
     * replays through the VideoPlayer view.
     */
    public boolean replayIfEnded() {
        if (player != null) {
            if (player.getPlayer() != null) {
                com.bykv.vk.openvk.component.video.api.IVideoPlayer playerStatus = player.getPlayer();
                if (playerStatus.isStopped() || playerStatus.isEnded()) {
                    ((VideoPlayer) player).replay();
                    return true;
                }
            } else if (isPaused()) {
                setPaused(false);
                VideoPlayer videoView = getVideoView();
                videoView.replay();
                return true;
            }
        }
        return false;
    }

    public VideoPlayer getVideoView() {
        return (VideoPlayer) getPlayer();
    }


    public long getVideoDuration() {
        if (player != null) {
            return player.getDuration();
        }

        return 0;
    }

    public boolean isPaused() {
        return paused;
    }

    public int getPlayerState() {
        if (player != null) {
            return player.getPlayState();
        }

        return 0;
    }

    public int getCountdown() {
        return countdown;
    }

    public void pauseIfPlaying() {
        if (player == null) {
            return;
        }
        if (isVideoPlaying()) {
            player.pause();
        }
    }

    /**
     * Any Throwable from closePage is caught and logged, so callers never see the failure.
     */
    public void finishActivity() {
        try {
            activity.closePage();
        } catch (Throwable e2) {
            LogUtils.error(oo0oOoOO.oo0oOoOO(new byte[]{}, 188), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 69)).append(e2.getMessage()).toString());
        }
    }

    /**
     * Example: a duration value of 15 scaled by 1000 with play count 2 gives 30000. With progress
     * 4000, the gap of 26000 exceeds the threshold, so the result is 34000, which is also stored
     * in cachedPosition. Otherwise the result is the larger of progress and cachedPosition.
     */
    public long getResumePosition() {
        double durationMs;
        long secondsPos;

        // Compensation is considered only when the controller allows loop play.
        if (isVideoPlayable()) {
            durationMs = VideoInfoHolder.getExtraInfo(adMaterial).getDuration() * 1000.0 * getVideoView().getPlayCount();

            if (durationMs - progress > skipThreshold) {
                //补偿前跳过的播放时间
                secondsPos = (long) (durationMs + progress);
                return cachedPosition = secondsPos;
            }
        }

        return Math.max(progress, cachedPosition);
    }

    public boolean isVideoPlayable() {
        if (player != null) {
            return player.isLoopPlayAllowed();
        }
        return false;
    }

    public long getDuration() {
        return player != null ? player.getDuration() : 0L;
    }

    public com.bykv.vk.openvk.component.video.api.controller.VideoHost getVideoInfo() {
        if (player != null) {
            return player.getRenderView();
        }
        return null;
    }

    /**
     * Behaves the same as finishActivity: failures from closePage are logged, not propagated.
     */
    public void closeActivity() {
        try {
            activity.closePage();
        } catch (Throwable e2) {
            LogUtils.error(oo0oOoOO.oo0oOoOO(new byte[]{}, 26), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 169)).append(e2.getMessage()).toString());
        }
    }

    /**
     * True only when a controller exists but holds no inner player.
     */
    public boolean isVideoMissing() {
        return player != null && player.getPlayer() == null;
    }

    public boolean hasPlayer() {
        return player != null;
    }

    public boolean isPlayingVideo() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    public boolean isVideoFinished() {
        VideoPlayer videoPlayer = getVideoView();
        if (videoPlayer == null) {
            return false;
        }

        return videoPlayer.isPlayCompleted();
    }

    public long getProgressOffset() {
        return player != null ? player.getMediaDuration() : 0;
    }

    /**
     * Stalled means the inner player reports stopped; onActivityResumed uses this to choose its
     * path.
     */
    public boolean isPlayerStalled() {
        return player != null && player.getPlayer() != null && player.getPlayer().isStopped();
    }

    /**
     * Builds the finish report. The total is duration plus media duration, the start position is
     * the media duration, and the adjusted position comes from the view's onProgressUpdate. Report
     * type 3 is used.
     */
    public void reportVideoStats() {
        VideoPlayInfo.Builder builder = new VideoPlayInfo.Builder();
        long totalPosition = getTotalPosition();
        long currentPlayPosition = getCurrentPlayPosition();

        if (getVideoView() != null) {
            builder.setAdjustedPosition(getVideoView().onProgressUpdate(currentPlayPosition, totalPosition));
        }
        builder.setTotalDuration(totalPosition);
        builder.setStartPosition(getProgressOffset());
        builder.setReportType(3);
        builder.setPlayerStatus(getPlayerStatus());//播放状态
        boolean playerInited = false;
        // State 32 is marked on every call. The last report argument is 0 only when state 2 was
        // already set, and 1 otherwise, including when the controller is not a VideoPlayer.
        if (player instanceof VideoPlayer) {
            ((VideoPlayer) player).playStats.addState(32);
            playerInited = ((VideoPlayer) player).playStats.hasState(2);
        }
        int isAutoPlay = playerInited ? 0 : 1;
        VideoReporter.reportPlayFinish(getVideoInfo(), builder, activity.getEventExtra(), isAutoPlay);
    }

    /**
     * getResumePosition runs first even when its result is discarded, so it can still update
     * cachedPosition. When the view has a duration, progress is mapped through onProgressUpdate
     * instead.
     */
    public long getPlaybackPosition() {
        long resumePosition = getResumePosition();
        BaseVideoController playerCallback = getVideoView();
        if (playerCallback != null && playerCallback.hasDuration()) {
            long totalDuration = getVideoDuration();
            return playerCallback.onProgressUpdate(progress, totalDuration);
        }

        return resumePosition;
    }

    public boolean isPlayerCompleted() {
        return player != null && player.isPlayCompleted();
    }

    public boolean isInPlayback() {
        return player != null && player.isPrepared();
    }

    /**
     * Returns 0 when the ad has no primary video info. For ad style 2 the value is capped at 60: a
     * 90 becomes 60, while other styles return 90 unchanged.
     */
    public double getVideoDurationSeconds() {
        if (VideoInfoHolder.getOrCreatePrimary(adMaterial) == null) {
            return 0;
        }

        double durationSec = VideoInfoHolder.getDuration(adMaterial);
        double extrasDuration;
        if (adMaterial.getAdStyle() == 2 && durationSec > 60d) {
            extrasDuration = 60d;
        } else {
            extrasDuration = durationSec;
        }

        return extrasDuration;
    }

    public long getCurrentPlayPosition() {
        return player != null ? player.getPlayerPosition() : playPosition;
    }

    public boolean isPlayerActive() {
        return player != null && player.isReady();
    }

    public boolean isVideoPlaying() {
        return player != null && player.getPlayer() != null && player.getPlayer().isPlaying();
    }

    public boolean isMuted() {
        return player != null && player.getPlayer() != null && player.getPlayer().isMuted();
    }

    /**
     * Sum of the controller's duration and media duration; reportVideoStats and reportPlayStarted
     * both use it as the total.
     */
    public long getTotalPosition() {
        if (player != null) {
            long videoDuration = player.getDuration();
            long progressOffset = player.getMediaDuration();
            return videoDuration + progressOffset;
        }

        return 0;
    }

    public void resumeVideo() {
        if (player == null || player.getPlayer() == null) {
            return;
        }
        player.getPlayer().resume();
    }

    /**
     * Clearing the field makes every later query take its no-controller fallback. Because
     * initPlayer will not run twice, only bindVideo can install a new controller afterwards.
     */
    public void releasePlayer() {
        if (player == null) {
            return;
        }
        player.release();
        this.player = null;
    }


    public void continuePlayer() {
        if (player != null) {
            player.resume();
        }
    }

    public void setAdMaterial(AdModel adMaterial) {
        this.adMaterial = adMaterial;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public int getPlayerStatus() {
        return player != null ? player.getPlayState() : 0;
    }

    public com.bykv.vk.openvk.component.video.api.controller.VideoController getPlayer() {
        return player;
    }

    /**
     * Only VideoPlayer controllers are paused here, and any Throwable is swallowed without
     * logging.
     */
    public void pausePlayback() {
        try {
            if (player instanceof VideoPlayer) {
                ((VideoPlayer) player).pauseCurrent();
            }
        } catch (Throwable e) {
        }
    }

    public void onDestroy() {
        releasePlayer();
    }

    public boolean isCompleted() {
        return completed;
    }

    public void markCompleted() {
        completed = true;
    }

    public void setPlayerMuted(boolean mute) {
        if (player != null) {
            player.setMuted(mute);
        }
    }

    /**
     * Play state mapping: first start muted gives 2, first start unmuted gives 4, later start
     * muted gives 0, later start unmuted gives 1.
     */
    public void reportPlayStarted(boolean firstStart) {
        if (player == null) {
            return;
        }
        int playState = 0;
        if (firstStart) {
            if (isMuted()) {
                playState = 2;
            } else {
                playState = 4;
            }
        } else {
            if (isMuted()) {
                playState = 0;
            } else {
                playState = 1;
            }
        }

        VideoPlayInfo.Builder viewReportBuilder = new VideoPlayInfo.Builder();
        viewReportBuilder.setStartPosition(getProgressOffset());
        long videoTotalDuration = getTotalPosition();
        viewReportBuilder.setTotalDuration(videoTotalDuration);
        long currentPlayPosition = getCurrentPlayPosition();
        if (getVideoView() != null) {
            viewReportBuilder.setAdjustedPosition(getVideoView().onProgressUpdate(currentPlayPosition, videoTotalDuration));
        }

        // Volume is reported as 0 when muted and 1 otherwise.
        viewReportBuilder.setVolumeOn(isMuted() ? 0 : 1);
        viewReportBuilder.setPlayState(playState);

        // The report is sent only for VideoPlayer controllers and only while state 128 is unset.
        // Setting that state before sending keeps later calls from reporting again.
        if (player instanceof VideoPlayer) {
            if (!((VideoPlayer) player).playStats.hasState(128)) {
                ((VideoPlayer) player).playStats.addState(128);
                VideoReporter.reportPlayStart(player.getRenderView(), viewReportBuilder);
            }
        }
    }

    public void updatePlayerParams(Map<String, Object> params) {
        if (player != null) {
            player.setExtraInfo(params);
        }
    }

    /**
     * Example for the first branch: 30 seconds of duration, an extra-info duration of 5 (5000
     * after scaling) and progress 12000 give round(30 - 17) = 13.
     */
    public void updateProgress(long playPosition) {
        progress = playPosition;
        VideoPlayer playerCallback = getVideoView();
        if ( !isPlayerCompleted() && isVideoPlayable() ) {
            double skippingTime = VideoInfoHolder.getExtraInfo(adMaterial).getDuration() * 1000.0;
            countdown = (int) Math.max(0L, Math.round(getVideoDurationSeconds() - (progress + skippingTime) / 1000.0));
        } else if (playerCallback != null && !(activity.getPlayController() instanceof RewardVideoCountdown) ) {
            long currPosition = playerCallback.getLastPosition();
            countdown = Math.max(0, (int) (getVideoDurationSeconds() - currPosition / 1000));
        } else {
            // Fallback uses the stored progress with the same integer-second arithmetic, clamped
            // at zero.
            countdown = Math.max(0, (int) (getVideoDurationSeconds() - progress / 1000));
        }

    }

    /**
     * Unlike updatePlayerParams, this is ignored once playback is marked completed.
     */
    public void setPlayerParams(Map<String, Object> params) {
        if ( player != null) {
            if(completed) {
                return;
            }
            player.setExtraInfo(params);
        }
    }

    public void setPlayerOption(int option) {
        if (player != null) {
            player.reportPlayEvent(option);
        }
    }

    public void setPlayPosition(long position) {
        playPosition = position;
    }

    /**
     * A non-zero target seeks and then pauses; a zero target replays from the start. Both are
     * skipped after completion.
     */
    public void seekTo(long targetPosition, boolean resumeOnSeek) {
        if (player != null) {
            if(completed) {
                return;
            }
            if (targetPosition != 0) {
                player.seekToPosition(targetPosition);
                player.pause();
            } else {
                player.replay();
            }
        }
    }

    public void setCallback(ExpressTouchListener callback) {
        this.callback = callback;
    }

    public void setPaused(boolean status) {
        paused = status;
    }

    /**
     * The volume is applied to the inner player only when one exists.
     */
    public void setVolume(float volume) {
        if (player.getPlayer() != null) {
            player.getPlayer().setVolume(volume);
        }
    }

    /**
     * Does not set initialized, so a later first call to initPlayer would replace this controller.
     */
    public void bindVideo(AdModel adMaterial, com.bykv.vk.openvk.component.video.api.controller.VideoController videoPlayer, com.bykv.vk.openvk.component.video.api.model.VideoRequest mediaLoader) {
        this.adMaterial = adMaterial;
        this.player = videoPlayer;
        this.mediaLoader = mediaLoader;
    }

    /**
     * Set the callback with setCallback before calling, since it is handed to the new controller.
     * The countdown starts at the full duration truncated to an int.
     */
    public void initPlayer(FrameLayout container, String placement, boolean textureMode) {

        if(initialized) {
            return;
        }

        initialized = true;

        this.container = container;
        this.placement = placement;
        this.textureMode = textureMode;

        if (textureMode) {
            player = new TextureVideoController(activity, container, adMaterial, callback);
        } else {
            player = new SurfaceVideoController(activity, container, adMaterial, callback);
        }

        countdown = (int) getVideoDurationSeconds();
    }

    /**
     * Ready means the inner player exists and reports prepared.
     */
    public boolean isReadyToPlay() {
        return player != null && player.getPlayer() != null && player.getPlayer().isPrepared();
    }

    /**
     * Returns false when there is no controller or no primary video info. Otherwise it returns the
     * controller's own prepare result.
     */
    public boolean prepareVideo(long seekTime, boolean autoPlay, int muteState) {
        if (player == null || VideoInfoHolder.getOrCreatePrimary(adMaterial) == null) {
            return false;
        }
        com.bykv.vk.openvk.component.video.api.model.VideoRequest videoLoader = mediaLoader;

        if (videoLoader == null) {
            // The cache file is looked up in the segment directory for the ad's player type, under
            // the ad's video name.
            File videoFile = new File(VideoCache.getCache(adMaterial.getPlayerType()).getSegmentDir(), VideoInfoHolder.getVideoName(adMaterial));
            if (videoFile.exists() && videoFile.length() > 0) {
                fileCached = true;
            }
            videoLoader = VideoInfoHolder.buildRequest(1, adMaterial);
            videoLoader.setCodeId(adMaterial.getCodeId());
            // Falls back to 100 by 100 when no container exists, for example when initPlayer has
            // not run.
            videoLoader.setWidth(container == null ? 100 : container.getWidth());
            videoLoader.setHeight(container == null ? 100 : container.getHeight());
            videoLoader.setRawJson(adMaterial.getRawJson());
            videoLoader.setSeekTime(seekTime);
            videoLoader.setAutoPlay(autoPlay);
            if (VideoInfoHolder.isPlayable(adMaterial)) {
                videoLoader.setPlayable(true);
            }
        }
        return player.prepareVideo(videoLoader);
    }

    /**
     * Does nothing unless play is requested, no lifecycle check is pending, and the owning
     * activity does not disable play. The owning activity's state is checked, but the parameter
     * activity is the one restarted.
     */
    public void onActivityResumed(boolean needCheckLifecycle, TTBaseVideoActivity activity, boolean needPlay) {
        if (!needPlay || needCheckLifecycle || this.activity.isPlayDisabled()) {
            return;
        }

        if (isPlayerStalled()) {
            // Without a listener, error stays false and the time stays 0, so seekTo(0) replays
            // from the start.
            VideoListener videoListener = this.activity.getPlayController().getVideoListener();
            //视频出错时重新开始播放，否则恢复到监听器记录的位置
            boolean error = false;
            long videoTime = 0;
            boolean videoMute = false;
            if (videoListener != null) {
                error = !videoListener.isVideoReady();
                videoTime = videoListener.getPlayedTime();
                videoMute = videoListener.isEndCardShown();
            }

            if (error) {
                pausePlayer();
                resumeWithActivity(activity);
            } else {
                seekTo(videoTime, videoMute);
            }
            LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 25), oo0oOoOO.oo0oOoOO(new byte[]{}, 222));
        } else {
            // A player that is not stalled is stopped and released only if it is playing or
            // unprepared, then replayed from the saved position.
            pausePlayer();
            resumeWithActivity(activity);
            LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 70), OO.oo0oOoOO(new byte[]{}, 138));
        }
    }

    /**
     * replayIfEnded runs first, so the replay is issued even when activity is null. startVideo is
     * called only when a replay happened and an activity was given.
     */
    public void resumeWithActivity(TTBaseVideoActivity activity) {
        if (!replayIfEnded() || activity == null) {
            return;
        }

        activity.startVideo(getPlayPosition(), true);
    }

    /**
     * Only VideoPlayer controllers accept the callback; other controllers ignore it silently.
     */
    public void setPlayerCallback(VideoPlayer.PlayerCallback callback) {
        if (player instanceof VideoPlayer) {
            ((VideoPlayer) player).setPlayerCallback(callback);
        }
    }
}
