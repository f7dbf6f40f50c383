/*
 * Base controller for an ad video player that owns the player, the render surface (a SurfaceHolder
 * or a SurfaceTexture) and the playback position bookkeeping, and turns player events into
 * reports. Commands that need a surface go through runWhenReady into pendingTasks. When a surface
 * callback or tryPlay calls flushPendingDeferred, the queue is replayed in a later handler post,
 * unless blockPending is set. Milestones such as play start, pause, partial play, replay and error
 * are kept as bit flags in playStats. Those flags later decide which error reports are sent and
 * what they contain. Reported positions pass through getAdjustedPosition, which subtracts the
 * start offset that computeDuration stores when the ad qualifies.
 */
package com.bytedance.sdk.openadsdk.core.video.controller;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.controller.IControlCallback;
import com.bykv.vk.openvk.component.video.api.controller.VideoController;
import com.bykv.vk.openvk.component.video.api.controller.VideoHost;
import com.bykv.vk.openvk.component.video.api.event.EventSource;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.api.renderview.SSRenderTextureView;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.multipro.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.FeatureConfig;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoController;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoView;
import com.bytedance.sdk.openadsdk.report.VideoPlayInfo;
import com.bytedance.sdk.openadsdk.event.report.PlayStateTracker;
import com.bytedance.sdk.openadsdk.eventstats.VideoReporter;
import com.bytedance.sdk.openadsdk.platform.AdChecker;
import com.bytedance.sdk.openadsdk.platform.VideoCache;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;
import com.encoded.text.util.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import protect.strings.runtime.codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseVideoController implements VideoController, SafeHandler.SafeHandlerCallback, AdConfig.ConfigSource, NativeVideoController, IControlCallback {
    /**
     * Main-looper handler. play() posts player.start() at the front of its queue, and this class's
     * handleMessage ignores any message sent to it.
     */
    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), this);
    public IVideoPlayer player;
    public long position = 0;
    /**
     * High-water mark of position, kept by setPosition; it never decreases.
     */
    public long maxPosition = 0;
    public boolean surfaceReady;
    public boolean audioEnabled = true;
    public long playPosition;
    public long playDuration = 0;
    public WeakReference<Context> contextRef;
    public boolean lastPositionSet = false;
    public long lastPosition;
    public boolean playCompleted = false;
    public boolean muted = false;
    /**
     * When true, flushPendingDeferred leaves the queue untouched; tryPlay clears it. It is
     * volatile so a write from another thread is seen by the next flush.
     */
    public volatile boolean blockPending = false;
    /**
     * Start offset in milliseconds written by computeDuration (start seconds × 1000). It stays 0
     * until computeDuration succeeds, and that is what hasDuration tests.
     */
    private long durationMs;
    public boolean prepared = false;
    public boolean replaying = false;
    public boolean pausedByUser = false;
    public boolean longVideoStopped = false;
    public boolean autoPauseOnTouch = false;
    /**
     * Bit flags set by this class: 1 replay reported, 2 play start, 4 pause, 8 partial play, 256
     * error sent. onError also reads 32, 64 and 128, which this class never adds.
     */
    public PlayStateTracker playStats = new PlayStateTracker();
    public VideoModel videoEvent;
    public ProgressListener progressListener;
    public AdModel adModel;
    public NativeVideoView videoHolder;
    public SurfaceHolder surfaceHolder;
    public SurfaceTexture surfaceTexture;
    // Commands queued until the surface is ready
    public List<Runnable> pendingTasks;
    /**
     * Ready-made task that logs surfaceReady and then calls play(), suitable for runWhenReady or
     * addPending.
     */
    public Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtils.log(TextDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 247), Boolean.valueOf(surfaceReady));
            play();
        }
    };



    /**
     * Without an offset this is the raw position. With one, onProgressUpdate maps it: offset 3000
     * and position 10000 give 7000.
     */
    private long getAdjustedPosition(long duration) {
        long position = this.getPosition();
        return this.hasDuration() ? this.onProgressUpdate(position, duration) : position;
    }

    @Override
    public long getPosition() {
        return this.position;
    }

    private void runPendingTasks() {
        // Iterates over a copy so a task can call addPending without breaking the loop. The
        // clear() afterwards also drops any task added during the run, and pendingTasks must
        // already be non-null.
        Iterator iterator = (new ArrayList(this.pendingTasks)).iterator();

        while (iterator.hasNext()) {
            Runnable task = (Runnable) iterator.next();
            task.run();
        }

        this.pendingTasks.clear();
    }

    /**
     * Selects the SurfaceTexture path in refreshSurface. Without a videoHolder the SurfaceHolder
     * path is used.
     */
    private boolean isTextureRenderer() {
        if (this.videoHolder != null) {
            RenderView render = this.videoHolder.getRenderView();
            return render instanceof SSRenderTextureView || render instanceof UpieVideoView;
        } else {
            return false;
        }
    }

    /**
     * Static bridge so the runnable posted by flushPendingDeferred can reach the private
     * runPendingTasks.
     */
    public static void flushPending(BaseVideoController baseVideoController) {
        baseVideoController.runPendingTasks();
    }

    /**
     * Attaches subclass extras to the reporter's event, then reports through onPlayStartReport,
     * which also sets flag 2.
     */
    public void reportPlayState(boolean playing) {
        VideoPlayInfo.Builder playState = new VideoPlayInfo.Builder();
        playState.setStateChanged(true);
        playState.setPlaying(playing);
        VideoModel event = VideoReporter.getVideoPlayer(this.videoHolder);
        if (event != null) {
            event.putExtra(StringDecoder.decode(new byte[]{}, 53), this.getExtraParams());
        }

        this.onPlayStartReport(this.videoHolder, playState);
    }

    public long getMediaDuration() {
        return this.durationMs;
    }

    public boolean tryPlay() {
        // Goes ahead when both the view and the surface are ready, or when either ad check accepts
        // the model, even with no surface. videoHolder must be non-null here.
        if (this.videoHolder.isRenderReady() && this.surfaceReady || AdChecker.check(this.adModel) || AdSpecialCheck.isSpecial(this.adModel)) {
            this.setPendingBlocked(false);
            this.flushPendingDeferred();
            return true;
        } else {
            // Failure sends an error-detail event through reportError and leaves the queue
            // waiting.
            this.reportError(StringDecoder.decode(new byte[]{}, 160));
            return false;
        }
    }

    public void setPendingBlocked(boolean blocked) {
        this.blockPending = blocked;
    }

    /**
     * Ad types 6, 8 and 9 are the only ones computeDuration accepts for a start offset.
     */
    public boolean isValidState(int state) {
        return state == 6 || state == 8 || state == 9;
    }

    public void refreshSurface() {
        if (this.player == null) {
            return;
        }

        if (this.isTextureRenderer()) {
            // Reattaches only when the stored surface differs from the player's own, so the same
            // surface is not set again.
            if (this.surfaceTexture != null && this.surfaceTexture != this.player.getSurfaceTexture()) {
                this.player.setSurfaceTexture(this.surfaceTexture);
            }
        } else if (this.surfaceHolder != null && this.surfaceHolder != this.player.getSurfaceHolder()) {
            this.player.setSurfaceHolder(this.surfaceHolder);
        }
    }

    public boolean hasDuration() {
        return this.durationMs > 0L;
    }

    public int getPlayMode() {
        // Mode 3 when the feature config accepts the ad or a start offset exists, otherwise 0.
        int mode = FeatureConfig.isValidFor(this.adModel) ? 3 : 0;
        if (this.hasDuration()) {
            return 3;
        }
        return mode;
    }

    private JSONObject onError(int code, String cause) {
        String errorMsg = null;
        try {
            // The message depends only on the first flag found, checked in the order 128, 8, 4, 2,
            // 64, 32. The code argument changes only the state detail, so every call in
            // reportFailure gets the same message.
            if (this.playStats.hasState(128)) {
                errorMsg = StringDecoder.decode(new byte[]{}, 125);
            } else if (this.playStats.hasState(8)) {
                errorMsg = StringDecoder.decode(new byte[]{}, 223);
            } else if (this.playStats.hasState(4)) {
                errorMsg = StringDecoder.decode(new byte[]{}, 215);
            } else if (this.playStats.hasState(2)) {
                errorMsg = StringDecoder.decode(new byte[]{}, 152);
            } else if (this.playStats.hasState(64)) {
                errorMsg = StringDecoder.decode(new byte[]{}, 151);
            } else if (this.playStats.hasState(32)) {
                errorMsg = TextDecoder.decode(new byte[]{}, 174);
            }

            // Returns null when none of those flags is set or when building the JSON throws.
            if (!TextUtils.isEmpty(errorMsg)) {
                JSONObject error = new JSONObject();
                error.putOpt(TextDecoder.decode(new byte[]{}, 10), cause);
                error.putOpt(TextDecoder.decode(new byte[]{}, 139), errorMsg);
                error.putOpt(StringDecoder.decode(new byte[]{}, 122), this.playStats.getStateDetail(code));
                return error;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Default with no extras; the report methods attach whatever a subclass returns here.
     */
    public Map<String, Object> getExtraParams() {
        return null;
    }

    @Override
    public void setPosition(long position) {
        this.position = position;
        // Example: setting 5000 after a maximum of 8000 leaves maxPosition at 8000.
        this.maxPosition = this.maxPosition > this.position ? this.maxPosition : this.position;
    }

    @Override
    public long getDuration() {
        // Reads 0 until a player is attached.
        return this.player == null ? 0L : this.player.getDuration();
    }

    @Override
    public long getPlayerPosition() {
        return this.getPlayer() == null ? 0L : this.getPlayer().getCurrentPosition();
    }

    @Override
    public void setBufferedDuration(long bufferedDuration) {
        // The buffered amount is stored in playDuration; this class does not read it back.
        this.playDuration = bufferedDuration;
    }

    @Override
    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public boolean isUserPaused() {
        return false;
    }

    @Override
    public AdConfig getConfig() {
        // Builds a new snapshot on each call from the position and the prepared, muted and skipped
        // flags.
        AdConfig config = new AdConfig();
        config.duration = this.position;
        config.enabled = this.isPrepared();
        config.finished = this.isMuted();
        config.skipped = this.isSkipped();
        return config;
    }

    @Override
    public boolean isReleased() {
        return false;
    }

    public boolean isAudioEnabled() {
        return this.audioEnabled;
    }

    public boolean isSupported() {
        return true;
    }

    @Override
    public boolean isAutoPlaying() {
        return false;
    }

    @Override
    public boolean isPlayCompleted() {
        return this.playCompleted;
    }

    public boolean hasContext() {
        return this.contextRef != null && this.contextRef.get() != null;
    }

    @Override
    public boolean isPrepared() {
        return this.prepared;
    }

    @Override
    public boolean isMuted() {
        return this.muted;
    }

    public NativeVideoView getVideoView() {
        return videoHolder;
    }

    public void setReplaying(boolean b) {
        this.replaying = b;
    }

    public void play() {
        // Front of the queue, so start runs before other pending main-thread messages. The player
        // is checked when the runnable runs, not when it is posted.
        this.handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (BaseVideoController.this.player != null) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 55), Boolean.valueOf(BaseVideoController.this.surfaceReady));
                    BaseVideoController.this.player.start();
                }

            }
        });
    }

    @Override
    public VideoHost getRenderView() {
        return this.getVideoView();
    }

    @Override
    public IVideoPlayer getPlayer() {
        return this.player;
    }

    /**
     * Progress report carrying the adjusted position, duration, player position and start
     * position, plus subclass extras.
     */
    public void reportProgress() {
        VideoPlayInfo.Builder playInfo = new VideoPlayInfo.Builder();
        long duration = this.getDuration();
        playInfo.setAdjustedPosition(this.getAdjustedPosition(duration));
        playInfo.setDuration(duration);
        playInfo.setPlayerPosition(this.getPlayerPosition());
        playInfo.setStartPosition(this.getStartPosition());
        VideoModel event = VideoReporter.getVideoPlayer(this.videoHolder);
        if (event != null) {
            event.putExtra(StringDecoder.decode(new byte[]{}, 150), this.getExtraParams());
        }

        VideoReporter.reportPlayProgress(this.videoHolder, playInfo);
    }

    public void reportReplay() {
        // Needs a videoEvent. Flag 1 set here makes reportFailure skip its detailed error list
        // later.
        if (this.videoEvent == null) {
            return;
        } else {
            this.playStats.addState(1);
            this.videoEvent.putExtra(StringDecoder.decode(new byte[]{}, 184), this.getExtraParams());
            VideoReporter.startPlayback(this.adModel, this.videoHolder, this.videoEvent, true);
        }
    }

    public void seekTo(int pos) {
        if (this.player != null) {
            this.player.seekTo(pos);
        }
    }

    public void runWhenReady(Runnable task) {
        // A null task, or a missing adModel, is dropped silently.
        if (task != null && this.adModel != null) {
            // Queues until both the render view and the surface are ready, unless an ad check lets
            // the task run at once on the caller's thread.
            if ((!this.videoHolder.isRenderReady() || !this.surfaceReady) && !AdChecker.check(this.adModel) && !AdSpecialCheck.isSpecial(this.adModel)) {
                this.addPending(task);
            } else {
                task.run();
            }
        }
    }

    public void addPending(Runnable task) {
        // The list is created on first use, so pendingTasks stays null until something is queued.
        if (this.pendingTasks == null) {
            this.pendingTasks = new ArrayList();
        }

        this.pendingTasks.add(task);
    }

    @Override
    public void onSurfaceDestroyed(VideoHost render, SurfaceHolder holder) {
        // Unlike the texture path, this does not flush pending tasks.
        this.surfaceReady = false;
        this.surfaceHolder = null;
        if (this.player != null) {
            this.player.setSurfaceReady(false);
        }

    }

    @Override
    public void onSurfaceCreated(VideoHost render, SurfaceHolder holder) {
        this.surfaceReady = true;
        this.surfaceHolder = holder;
        // Without a player it returns before flushing, so queued tasks wait for a later flush.
        if (this.player == null) {
            return;
        }

        if (this.player != null) {
            this.player.setSurfaceHolder(this.surfaceHolder);
        }

        LogUtils.log(TextDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 65));
        this.flushPendingDeferred();
    }

    @Override
    public void onSurfaceTextureDestroyed(VideoHost render, SurfaceTexture texture) {
        this.surfaceReady = false;
        LogUtils.log(StringDecoder.decode(new byte[]{}, 0), TextDecoder.decode(new byte[]{}, 68));
        if (this.player != null) {
            this.player.setSurfaceReady(false);
        }

        // The queue is flushed even here, so queued tasks can run with no texture attached.
        this.surfaceTexture = null;
        this.flushPendingDeferred();
    }

    @Override
    public void onSurfaceTextureAvailable(VideoHost render, SurfaceTexture texture) {
        this.surfaceReady = true;
        // The texture is kept even without a player, so refreshSurface can attach it later.
        this.surfaceTexture = texture;
        if (this.player != null) {
            this.player.setSurfaceTexture(this.surfaceTexture);
            this.player.setSurfaceReady(this.surfaceReady);
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, 203), TextDecoder.decode(new byte[]{}, 118));
        this.flushPendingDeferred();
    }

    public void flushPendingDeferred() {
        LogUtils.log(TextDecoder.decode(new byte[]{}, 8), StringDecoder.decode(new byte[]{}, 243));
        // Does nothing when the queue is empty or blocked.
        if (this.pendingTasks != null && !this.pendingTasks.isEmpty()) {
            if (this.blockPending) {
                return;
            }

            LogUtils.log(StringDecoder.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 204));
            // Posting defers the run until the current callback returns, so tasks see the surface
            // fields already updated.
            HandlerUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    BaseVideoController.flushPending(BaseVideoController.this);
                }
            });
        }

    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
        if (this.videoHolder != null) {
            // The setting is forwarded to the view as well, and reportFailure reads it to scale
            // its error code.
            this.videoHolder.setAudioEnabled(enabled);
        }

    }

    @Override
    public void setCompleted(boolean status) {
        // Stores into prepared, which isPrepared and getConfig read.
        this.prepared = status;
    }

    /**
     * Returns and stores the start offset only when all checks pass. The ad type must be 6, 8 or
     * 9, the interaction type 7 or 8, and the feature config must not accept the ad. The start
     * must lie in [0, duration), and the cached size must reach a positive preload size. Example:
     * start 3.5 s of 15 s, preload 500000, cached 600000 gives 3500. Any failed check returns 0
     * and leaves durationMs as it was.
     */
    public long computeDuration(VideoModel event) {
        if (event == null) {
            return 0L;
        } else {
            VideoInfo entity = event.getVideoInfo();
            if (entity == null) {
                return 0L;
            } else {
                int state = this.adModel.getAdType();
                if (this.adModel != null) {
                    int feature = AppUtils.getInteractionType(this.adModel);
                    if (!this.isValidState(state)) {
                        return 0L;
                    }

                    if (feature != 7 && feature != 8) {
                        return 0L;
                    }

                    if (FeatureConfig.isValidFor(this.adModel)) {
                        return 0L;
                    }
                }

                double startSeconds = entity.getStartPosition();
                if (startSeconds >= 0.0D && startSeconds < entity.getDuration()) {
                    long cachedSize = VideoCache.getCache(event.getPlayerType()).getCachedSize(event);
                    int preloadSize = entity.getPreloadSize();
                    return preloadSize > 0 && cachedSize >= (long) preloadSize ? (this.durationMs = (long) (startSeconds * 1000.0D)) : 0L;
                } else {
                    return 0L;
                }
            }
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * Maps a raw position to one measured from the start offset.
     */
    public long onProgressUpdate(long position, long duration) {
        long mediaDuration = this.getMediaDuration();
        // Unless preload is ignored, a position at, before or equal to the offset, or a position
        // of 0, maps to 0.
        if (!this.isPreloadIgnored()) {
            if (position == mediaDuration) {
                return 0L;
            }

            if (position - mediaDuration < 0L || position == 0L) {
                return 0L;
            }
        }

        AdModel model = this.adModel;
        if (model == null) {
            return position;
        }

        int materialType = model.getMaterialType();
        // Long videos of material type 2 are counted in windows of at most 60 seconds
        long limit = 60000L;
        // A position that has moved at least duration − 60000 past the last result repeats that
        // last result. This applies only once lastPositionSet is true.
        if (materialType == 2 && duration > 60000L) {
            if (this.lastPositionSet) {
                long last = this.lastPosition;
                if (position - last >= duration - 60000L) {
                    return last;
                }
            }
        } else {
            // Other material, or videos of 60 s or less, use the full duration as the wrap limit.
            limit = duration;
        }

        long elapsed = position - mediaDuration;
        // A positive elapsed value is returned as is; otherwise the limit is added. Example: with
        // preload ignored, position 1000, offset 3000 and duration 15000 give 15000 − 2000 =
        // 13000. The result is stored in lastPosition.
        return this.lastPosition = limit * (elapsed > 0L ? 0 : 1) + elapsed;
    }

    public void reportVideoError(int type, int extra, String reason, JSONArray errors) {
        // Nothing is reported without a context reference.
        if (this.contextRef == null) {
            return;
        } else {
            VideoPlayInfo.Builder playInfo = new VideoPlayInfo.Builder();
            playInfo.setPlayerPosition(this.getPlayerPosition());
            long duration = this.getDuration();
            playInfo.setDuration(duration);
            playInfo.setAdjustedPosition(this.getAdjustedPosition(duration));
            playInfo.setErrorType(type);
            playInfo.setErrorCode(extra);
            playInfo.setErrorDetails(errors);
            // Flag 256 makes this send at most once per controller. isFirstPlay is 1 when no play
            // start was ever reported.
            if (!this.playStats.hasState(256)) {
                this.playStats.addState(256);
                boolean isFirstPlay = !this.playStats.hasState(2);
                VideoReporter.reportCustomEvent(this.getVideoView(), playInfo, reason, isFirstPlay ? 1 : 0, this.playStats.hasState(128));
            }

        }
    }

    /**
     * Partial-play report; onPlaybackReport sets flag 8.
     */
    public void reportPlayback() {
        VideoPlayInfo.Builder playInfo = new VideoPlayInfo.Builder();
        long duration = this.getDuration();
        playInfo.setAdjustedPosition(this.getAdjustedPosition(duration));
        playInfo.setDuration(duration);
        playInfo.setPlayerPosition(this.getPlayerPosition());
        VideoModel event = VideoReporter.getVideoPlayer(this.videoHolder);
        if (event != null) {
            event.putExtra(TextDecoder.decode(new byte[]{}, 16), this.getExtraParams());
        }

        this.onPlaybackReport(this.getVideoView(), playInfo);
    }

    /**
     * Sets flag 4. The play type is 1 when the pause comes before any reported play start.
     */
    public void onPauseReport(EventSource event, VideoPlayInfo.Builder playInfo) {
        this.playStats.addState(4);
        int playType = !this.playStats.hasState(2) ? 1 : 0;
        VideoReporter.reportPlayAction(this.videoHolder, playInfo, playType);
    }

    public void onPlayStartReport(EventSource event, VideoPlayInfo.Builder playInfo) {
        this.playStats.addState(2);
        VideoReporter.reportPlayStart(event, playInfo);
    }

    public void onPlaybackReport(EventSource event, VideoPlayInfo.Builder playInfo) {
        this.playStats.addState(8);
        VideoReporter.reportPlayPartial(this.getVideoView(), playInfo);
    }

    /**
     * The cause goes into a JSON extra. A JSONException leaves the object empty, and the event is
     * still sent.
     */
    public void reportError(String c) {
        JSONObject extra = new JSONObject();

        try {
            extra.putOpt(StringDecoder.decode(new byte[]{}, 44), c);
        } catch (JSONException e) {
        }

        EventReporter.getInstance().reportErrorDetail(StringDecoder.decode(new byte[]{}, 210), extra, null);
    }

    public void reportFailure(int errorCode) {
        // Reports −900001 when the tracker's check for state 1 holds. With audio disabled the code
        // is scaled by 10, so 3 becomes 30.
        if (this.playStats.checkState(1)) {
            int code = !this.audioEnabled ? errorCode * 10 : errorCode;
            this.reportVideoError(-900001, code, StringDecoder.decode(new byte[]{}, 246), null);
        }

        JSONArray errors = new JSONArray();
        // Runs only if no replay was reported. Because reportVideoError sends once, this is sent
        // only if the call above did not already send.
        if (!this.playStats.hasState(1)) {
            // adModel must be non-null here.
            String url = this.adModel.getVideoUrl();
            JSONObject error1 = this.onError(4, url);
            if (error1 != null) {
                errors.put(error1);
            }

            JSONObject error2 = this.onError(2, url);
            if (error2 != null) {
                errors.put(error2);
            }

            JSONObject error3 = this.onError(8, url);
            if (error3 != null) {
                errors.put(error3);
            }

            JSONObject error4 = this.onError(32, url);
            if (error4 != null) {
                errors.put(error4);
            }

            JSONObject error5 = this.onError(64, url);
            if (error5 != null) {
                errors.put(error5);
            }

            JSONObject error6 = this.onError(128, url);
            if (error6 != null) {
                errors.put(error6);
            }

            this.reportVideoError(-900002, -701, TextDecoder.decode(new byte[]{}, 26), errors);
        }
    }

    @Override
    public void setMuted(boolean muted) {
        // The value is stored even without a player, but only a present player is muted.
        this.muted = muted;
        if (this.player != null) {
            this.player.setMute(muted);
        }

    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * Routed as a pause report; the caller's map, when given, overrides the builder's extras.
     */
    public void reportExtra(Map<String, Object> extraMap) {
        VideoPlayInfo.Builder playInfo = new VideoPlayInfo.Builder();
        long duration = this.getDuration();
        playInfo.setAdjustedPosition(this.getAdjustedPosition(duration));
        playInfo.setDuration(duration);
        playInfo.setPlayerPosition(this.getPlayerPosition());
        VideoModel event = VideoReporter.getVideoPlayer(this.videoHolder);
        if (event != null) {
            event.putExtra(StringDecoder.decode(new byte[]{}, 243), this.getExtraParams());
        }

        if (extraMap != null) {
            playInfo.setExtra(extraMap);
        }

        this.onPauseReport(this.videoHolder, playInfo);
    }

    @Override
    public boolean isAvailable() {
        return isReady();
    }

    public boolean isLoopPlayAllowed() {
        return false;
    }

    // The play's state for the reports: 3 completed, 1 playing, 2 paused, 0 not started.
    public int getPlayState() {
        if (this.playCompleted) {
            return 3;
        }
        if (this.player == null) {
            return 0;
        }
        return this.player.isPlaying() ? 1 : this.player.isPaused() ? 2 : 0;
    }

    /**
     * playCompleted is set first, so getPlayState returns 3 from then on, before the end report
     * goes out.
     */
    public void notifyPlayFinished() {
        this.playCompleted = true;
        VideoPlayInfo.Builder playInfo = new VideoPlayInfo.Builder();
        long duration = this.getDuration();
        playInfo.setAdjustedPosition(this.getAdjustedPosition(duration));
        playInfo.setDuration(duration);
        playInfo.setPlayerPosition(this.getPlayerPosition());
        VideoReporter.reportPlayEnd(this.videoHolder, playInfo);
    }

    public interface ProgressListener {
        void onProgress(long current, long duration);
    }

}
