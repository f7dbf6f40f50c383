/*
 * Drives one ad video through an IVideoPlayer engine and a NativeVideoView control layer, and
 * turns playback into UI changes, loop counting and analytics events. prepareVideo stores the
 * model, builds an engine with runPendingTasks when none exists, attaches playerListener and the
 * view to container, and prepareMedia then starts the engine from the Runnable it hands to
 * runWhenReady. Engine callbacks arrive in playerListener, which posts view work to handler;
 * progress flows through updateProgress into checkProgress, and completion flows into
 * startPlayback and updatePlayback. Control-view callbacks turn taps, seeks and closes into pause,
 * resume, seek, fullscreen and release calls. Subclasses supply getMediaType, which picks the
 * event names and the controls delay. release drops the engine, destroys the view and clears all
 * queued handler work.
 */
package com.bytedance.sdk.openadsdk.core.video.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.VideoSize;
import com.bykv.vk.openvk.component.video.api.controller.IControlCallback;
import com.bykv.vk.openvk.component.video.api.controller.IControlView;
import com.bykv.vk.openvk.component.video.api.controller.listener.FullscreenListener;
import com.bykv.vk.openvk.component.video.api.controller.listener.VideoAdListener;
import com.bykv.vk.openvk.component.video.api.controller.listener.VideoStateListener;
import com.bykv.vk.openvk.component.video.api.model.VideoError;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoStats;
import com.bykv.vk.openvk.component.video.api.renderview.RenderView;
import com.bykv.vk.openvk.component.video.impl.player.SystemVideoPlayer;
import com.bykv.vk.openvk.component.video.impl.util.VideoUtils;
import com.strings.decoder.runtime.StringDecoder;
import com.bytedance.sdk.component.media.live.LiveVideoPlayer;
import com.bytedance.sdk.component.media.player.MediaVideoPlayer;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkStateMonitor;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.activity.FullscreenHost;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.events.AdEvent;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.live.AdLiveChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.controller.BaseVideoController;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoView;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;
import com.bytedance.sdk.openadsdk.core.widget.AdWidget;
import com.bytedance.sdk.openadsdk.lottie.LottieAdUtils;
import com.bytedance.sdk.openadsdk.platform.AdChecker;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.eventstats.VideoReporter;
import com.bytedance.sdk.openadsdk.res.layout.video.LayoutVideoPlayLayoutForLive;
import com.bytedance.sdk.openadsdk.upie.video.lottie.LottieProxyVideoPlayer;
import com.bytedance.sdk.openadsdk.upie.video.lottie.LottieVideoPlayer;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;

import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import secure.text.secure.cipher.StringCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Video playback handler that manages the lifecycle and controls of ad video
 * playback inside an ad container.
 */
public abstract class VideoPlayer extends BaseVideoController {

    /**
     * Last size reported by onVideoSizeChanged, in pixels; 0 until the engine reports one.
     * updateLayout and getExtraParams read both values.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Set in onPrepared; reportPlayEvent subtracts it from the current time to get the elapsed
     * milliseconds it reports.
     */
    private long playStartTime;
    /**
     * Seek target in milliseconds, computed from a percent by onProgressChanged and applied by
     * onSeekBar.
     */
    private long seekPosition;

    /**
     * External listener told of progress, completion, errors and the controls timeout; set by
     * setMediaListener and nulled by release.
     */
    private VideoAdListener mediaListener;

    /**
     * Held weakly so this controller does not keep the listener's owner alive; read only in
     * toggleFullscreen, which tolerates a collected referent.
     */
    private WeakReference<FullscreenListener> statusListener;

    /**
     * Last duration passed to updateProgress, in milliseconds; the divisor for every percent
     * computed here and for the seek target in onProgressChanged.
     */
    public long totalDuration;

    /**
     * Callback installed by setPlayerCallback; every use is null-checked because release sets it
     * back to null.
     */
    private PlayerCallback progressListener2;

    /**
     * Recorded by setStartPosition only while playStats lacks state 2, and included in the map
     * getExtraParams builds.
     */
    public long startPosition = 0L;

    /**
     * Set by prepareVideo: true when the URL lacks the prefix checked there and the ad is not
     * live-reportable.
     */
    public boolean isRemote = false;

    /**
     * Set true each time setStartPosition records a position.
     */
    public boolean seekPending = false;

    /**
     * Caller-supplied map from setExtraInfo; getExtraParams copies its entries rather than
     * returning it, so edits to the result do not reach this map.
     */
    public Map<String, Object> extraInfo = null;

    /**
     * Incremented by replay only when canLoopAgain is false; hasReplayed is true once it exceeds
     * 0, and getPlayCount returns it when the ad has no extra video info.
     */
    private final AtomicInteger startCount = new AtomicInteger(0);
    /**
     * Incremented by every replay call made while an engine exists; isLoopPlayAllowed and
     * canLoopAgain compare it with the configured loop count.
     */
    private final AtomicInteger stopCount = new AtomicInteger(0);

    /**
     * Set when media is prepared and again just before the engine starts; startPlayback subtracts
     * it from the current time to get playDuration2.
     */
    private long startTimestamp = 0L;
    /**
     * Milliseconds from the last start to completion, computed in startPlayback, reset to 0 by
     * prepareVideo, and passed to mediaListener on completion and on error.
     */
    private long playDuration2 = 0L;

    // fired after the controls delay scheduled in scheduleProgress()
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The two listeners are checked separately so either may be absent; release also
            // removes this Runnable from handler, so no timeout fires after release.
            if (mediaListener != null) {
                mediaListener.onControlsTimeout();
            }
            if (progressListener2 != null) {
                progressListener2.onVideoTimeout();
            }
        }
    };

    /**
     * Set by the ON_CLOSE_WIDGET event; while it is true, onNetworkChanged posts no
     * handleNetworkState call, and handleNetworkState sets it back to false when it pauses.
     */
    private boolean widgetClosed = false;

    /**
     * True after onRenderStart draws the first frame and false again after onPrepared or
     * onBuffering; isReady returns it.
     */
    private boolean ready = false;

    private boolean soundEnabled = true;

    /**
     * Set true by applyLayout once it applies layout parameters and never reset in this class;
     * isLayoutChanged returns it.
     */
    private boolean scaled = false;

    /**
     * Receives every engine callback. View work is posted to handler instead of being done in
     * place, while reporting calls such as reportPlayEvent and reportErrorEvent run directly on
     * the calling thread.
     */
    public IVideoPlayer.Listener playerListener = new IVideoPlayer.Listener() {
        @Override
        public void onReleased(IVideoPlayer source) {
            LogUtils.d(StringCipher.decipher(new byte[]{}, 53),
                    StringCipher.decipher(new byte[]{}, 32));
        }

        @Override
        public void onStarted(IVideoPlayer source) {
            LogUtils.d(StringCipher.decipher(new byte[]{}, 253),
                    StringDecoder.decode(new byte[]{}, 199));
            // Cancels any pending controls timeout, shows system UI through setFullscreenFlag(0)
            // and shows the placeholder, all on handler.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(progressRunnable);
                    if (videoHolder != null) {
                        VideoPlayer.this.setFullscreenFlag(0);
                        videoHolder.showPlaceholder();
                    }
                }
            });
        }

        @Override
        public void onCompletion(IVideoPlayer source) {
            LogUtils.d(StringCipher.decipher(new byte[]{}, 237),
                    StringCipher.decipher(new byte[]{}, 23));
            // The posted startPlayback(false) opens progressOpen, which is what lets a later
            // checkProgress fire the automatic end.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    VideoPlayer.this.startPlayback(false);
                }
            });
            // These two run at once on the callback thread, before the posted completion work;
            // reportPlayEvent sends its type-specific event only the first time, guarded by state
            // 512.
            VideoPlayer.this.reportPlayEvent(4);
            VideoPlayer.this.reportFailure(4);
        }

        @Override
        public void onBufferingProgress(IVideoPlayer source, int percent) {
            LogUtils.d(StringCipher.decipher(new byte[]{}, 86),
                    StringDecoder.decode(new byte[]{}, 76));
        }

        @Override
        public void onPrepared(IVideoPlayer source, long duration) {
            LogUtils.d(StringCipher.decipher(new byte[]{}, 34),
                    StringCipher.decipher(new byte[]{}, 183));
            // Hides the first-frame state again: placeholder shown, timeout cancelled and ready
            // cleared until onRenderStart.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoHolder != null) {
                        VideoPlayer.this.setFullscreenFlag(0);
                        videoHolder.showPlaceholder();
                        handler.removeCallbacks(progressRunnable);
                        ready = false;
                    }
                }
            });
            // setStartPosition only records while playStats lacks state 2, so this call has effect
            // only before playback is marked started.
            VideoPlayer.this.setStartPosition(duration, false);
            // Baseline for the elapsed time reportPlayEvent sends.
            playStartTime = System.currentTimeMillis();
            // Sends its event at most once, guarded by playStats state 1024.
            VideoPlayer.this.reportFirstFrame();
            if (progressListener2 != null) {
                // Called on the engine's callback thread, not on handler.
                progressListener2.onVideoPrepared();
            }
        }

        @Override
        public void onPlayerError(final IVideoPlayer source, final VideoError error) {
            // A null error is ignored. runPendingTasks calls this method with a null source but
            // always passes a non-null error.
            if (error == null) {
                return;
            }
            LogUtils.d(StringDecoder.decode(new byte[]{}, 193),
                    new StringBuilder(StringCipher.decipher(new byte[]{}, 210))
                            .append(error.getCode()).append(StringDecoder.decode(new byte[]{}, 179))
                            .append(error.getMessage()).toString());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int code = error.getCode();
                    // A 308 error from a SystemVideoPlayer that is no longer the current engine,
                    // while that engine is in state 200 or 203, is only logged, so a replaced
                    // engine cannot tear down the view of the current one.
                    if (code == 308) {
                        IVideoPlayer current = player;
                        if (current != null && current != source && source instanceof SystemVideoPlayer) {
                            int state = ((SystemVideoPlayer) source).getState();
                            if (state == 200 || state == 203) {
                                LogUtils.w(StringCipher.decipher(new byte[]{}, 212),
                                        new StringBuilder(StringCipher.decipher(new byte[]{}, 183)).append(code)
                                                .append(StringCipher.decipher(new byte[]{}, 14)).append(state)
                                                .toString());
                                return;
                            }
                        }
                    }
                    // Every other error is reported, cancels the controls timeout, shows the
                    // placeholder and reaches both listeners.
                    int extraCode = error.getExtraCode();
                    String message = error.getMessage();
                    VideoPlayer.this.reportVideoError(code, extraCode, message, null);
                    handler.removeCallbacks(progressRunnable);
                    if (videoHolder != null) {
                        VideoPlayer.this.setFullscreenFlag(0);
                        videoHolder.showPlaceholder();
                    }
                    if (mediaListener != null) {
                        // The percent is position over totalDuration; VideoUtils.getPercent does
                        // the division.
                        mediaListener.onPlayError(playDuration2,
                                VideoUtils.getPercent(position, totalDuration));
                    }
                    if (progressListener2 != null) {
                        progressListener2.onVideoError(code, error.getMessage());
                    }
                }
            });
            // Runs for every non-null error, including the 308 case that the posted code drops,
            // because that return only leaves the Runnable.
            int code = error.getCode();
            String message = error.getMessage();
            VideoPlayer.this.reportErrorEvent(code, message);
        }

        @Override
        public void onPlayStateChanged(IVideoPlayer source, boolean state) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, 244),
                    StringCipher.decipher(new byte[]{}, 45));
            // Same view reset as onStarted: timeout cancelled, system UI shown, placeholder
            // visible.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(progressRunnable);
                    if (videoHolder != null) {
                        VideoPlayer.this.setFullscreenFlag(0);
                        videoHolder.showPlaceholder();
                    }
                }
            });
        }

        @Override
        public void onVideoSizeChanged(IVideoPlayer source, int width, int height) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, 79),
                    StringCipher.decipher(new byte[]{}, 228));
            // Both fields are written before updateLayout posts its Runnable, so the posted layout
            // reads the new size.
            videoWidth = width;
            videoHeight = height;
            VideoPlayer.this.updateLayout();
        }

        @Override
        public void onRenderStart(IVideoPlayer source, int what, int extra, int time) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, 67),
                    StringCipher.decipher(new byte[]{}, 36));
            // First frame is on screen: hide system UI (flag 8), hide the placeholder, start the
            // controls timeout and mark ready.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoHolder != null) {
                        VideoPlayer.this.setFullscreenFlag(8);
                        videoHolder.hidePlaceholder();
                        VideoPlayer.this.scheduleProgress();
                        ready = true;
                    }
                }
            });
        }

        @Override
        public void onBuffering(IVideoPlayer source, int what) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, 225),
                    StringCipher.decipher(new byte[]{}, 147));
            // Buffering undoes the first-frame state until rendering resumes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (videoHolder != null) {
                        VideoPlayer.this.setFullscreenFlag(0);
                        videoHolder.showPlaceholder();
                        handler.removeCallbacks(progressRunnable);
                        ready = false;
                    }
                }
            });
        }

        @Override
        public void onProgress(final IVideoPlayer source, final long current, final long duration) {
            // Throttle: a callback within 50 ms of the stored position is dropped. With position
            // 1000, current 1040 is skipped and 1060 passes. position changes only inside the
            // posted updateProgress, so several callbacks can pass before it moves.
            if (Math.abs(current - position) < 50L) {
                return;
            }
            LogUtils.d(StringCipher.decipher(new byte[]{}, 209),
                    StringCipher.decipher(new byte[]{}, 107), Long.valueOf(current),
                    StringCipher.decipher(new byte[]{}, 75), Long.valueOf(duration));
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (progressListener != null) {
                        progressListener.onProgress(current, duration);
                    }
                    // updateProgress also runs checkProgress, which may fire the automatic end and
                    // update the loop high-water mark.
                    VideoPlayer.this.updateProgress(current, duration);
                    // In player mode 2, a video longer than 60000 ms is cut at 60000 ms: the
                    // engine holds its last frame and the completion path runs once, and
                    // longVideoStopped stops it from running again. A 90-second video ends at 60
                    // seconds.
                    if (adModel.getPlayerMode() == 2 && duration > 60000L && current >= 60000L
                            && !longVideoStopped) {
                        longVideoStopped = true;
                        source.holdLastFrame();
                        VideoPlayer.this.startPlayback(false);
                    }
                }
            });
        }

        @Override
        public void onLogEvent(IVideoPlayer source, JSONObject json, String extra) {
            if (AdSdkManager.getInstance().isDebug()) {
                json.optString(StringDecoder.decode(new byte[]{}, 62));
                json.optString(StringDecoder.decode(new byte[]{}, 214));
                json.optString(StringDecoder.decode(new byte[]{}, 178));
                json.optString(StringDecoder.decode(new byte[]{}, 140));
                json.optString(StringDecoder.decode(new byte[]{}, 142));
                json.optString(StringCipher.decipher(new byte[]{}, 23));
                json.optString(StringCipher.decipher(new byte[]{}, 207));
                json.optString(StringDecoder.decode(new byte[]{}, 234));
                json.optLong(StringDecoder.decode(new byte[]{}, 165));
                json.optLong(StringDecoder.decode(new byte[]{}, 48));
            }
            // Every engine log event is forwarded with this ad's sourceTag, whether or not debug
            // mode is on.
            AdEventReporter.reportWithContext(contextRef.get(), adModel, sourceTag,
                    StringDecoder.decode(new byte[]{}, 214), json);
        }
    };

    /**
     * Last known network type, seeded in the constructor; onNetworkChanged acts only when a new
     * type differs from it.
     */
    private int networkType = 1;

    /**
     * Passes only the context and type on; the connected flag is not used.
     */
    private final NetworkStateMonitor.Listener networkListener = new NetworkStateMonitor.Listener() {
        @Override
        public void onNetworkChanged(Context context, Intent intent, boolean connected, int type) {
            VideoPlayer.this.onNetworkChanged(context, type);
        }
    };

    private boolean layoutRequested = false;

    /**
     * High-water mark of getAdjustedPosition; it only grows and is never reset in this class.
     * isSeekReady and getLastPosition read it.
     */
    private long lastAdjustedPosition = 0L;

    /**
     * Set by startPlayback(false) and cleared by checkProgress just before it posts
     * startPlayback(true), so each opening yields at most one automatic end.
     */
    private AtomicBoolean progressOpen = new AtomicBoolean(false);

    /**
     * Parent the video view is attached to; applyFitLayout also resizes it, and layoutSurfaceFill
     * reads its measured size.
     */
    public ViewGroup container;
    public ExpressTouchListener nativeAdView;

    /**
     * Cached from the ad model at construction; scheduleProgress uses it as the key for the
     * per-slot controls delay.
     */
    private final int extraInt;

    /**
     * Cached from the ad model at construction; sent with every forwarded engine log event.
     */
    private final String sourceTag;

    /**
     * networkType, container, contextRef, adModel and nativeAdView must all be set before
     * initVideoController, because NativeVideoView is built from adModel and nativeAdView.
     */
    public VideoPlayer(Context context, ViewGroup f, AdModel keyword, ExpressTouchListener fb) {
        this.networkType = NetworkUtils.getNetworkType(context);

        this.container = f;

        this.contextRef = new WeakReference<>(context);
        this.adModel = keyword;
        this.nativeAdView = fb;

        initVideoController(context);

        extraInt = AppUtils.getExtraInt(adModel);
        sourceTag = AppUtils.getInteractionTypeName(adModel);
    }

    /**
     * True when there is no ad model or its bounds percent is exactly 100.0; updateLayout uses it
     * to choose between the screen-based layouts and the container fill.
     */
    public boolean isCompleted() {
        if (adModel == null) {
            return true;
        }
        return adModel.getBoundsPercent() == 100.0F;
    }

    /**
     * Null when the context has been collected or there is no view holder; every layout method
     * bails out or skips on null.
     */
    private RenderView getRenderView2() {
        if (contextRef == null || contextRef.get() == null) return null;
        if (videoHolder == null) return null;
        return videoHolder.getRenderView();
    }

    private void dispatchProgressEnd(boolean autoEnd) {
        if (progressListener2 != null) {
            // The callback fires when the ad has no duration or the end was automatic. With a
            // duration and autoEnd false, onVideoComplete is not called.
            boolean done = (!hasDuration() || autoEnd);
            if (done) progressListener2.onVideoComplete();
        }
    }

    /**
     * Creates the underlying player for the current ad.
     *
     * @return false when no render view is available
     */
    private boolean runPendingTasks() {
        final AdModel model = adModel;
        // Both Upie branches need a render view up front. When there is none, error 60008/10005
        // goes through playerListener with a null source, so the usual error UI and listener path
        // runs, and false tells prepareVideo to stop.
        if (LottieAdUtils.isUpieVideo(model)) {
            RenderView view = getRenderView2();
            if (view == null) {
                if (playerListener != null) {
                    playerListener.onPlayerError(null,
                            new VideoError(60008,
                                    10005,
                                    new StringBuilder(StringDecoder.decode(new byte[]{}, 172))
                                            .append(videoHolder == null).toString()));
                }

                LogUtils.w(StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 82));
                return false;
            }
            final int id = AppUtils.getExtraInt(adModel);
            // The engine is tagged with the ad's extra int as a string; LottieVideoPlayer wraps
            // this SystemVideoPlayer together with the render view and the play request built from
            // the model.
            SystemVideoPlayer baseMp = new SystemVideoPlayer(String.valueOf(id));
            VideoModel converter = VideoInfoHolder.createPlayRequest(model);
            player = new LottieVideoPlayer(view, LottieAdUtils.getLottieConfig(model), baseMp, converter);
        } else if (LottieAdUtils.isUpieProxyVideo(model)) {
            RenderView view = getRenderView2();
            if (view == null) {
                if (playerListener != null) {
                    playerListener.onPlayerError(null,
                            new VideoError(60008,
                                    10005,
                                    new StringBuilder(StringDecoder.decode(new byte[]{}, 176))
                                            .append(videoHolder == null).toString()));
                }

                LogUtils.w(StringDecoder.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 85));
                return false;
            }
            final int id = AppUtils.getExtraInt(adModel);
            IVideoPlayer baseMp;

            // MediaVideoPlayer is used only when the SDK reports player support and videoEvent
            // asks for player type 1; prepareVideo sets videoEvent before it calls this method.
            if (SdkVersion.isPlayerSupported() && videoEvent.getPlayerType() == 1) {
                baseMp = new MediaVideoPlayer(AppContextHolder.getContext(), String.valueOf(id));
            } else {
                baseMp = new SystemVideoPlayer(String.valueOf(id));
            }

            player = new LottieProxyVideoPlayer(baseMp, LottieAdUtils.getLottieConfig(model), view);
        } else {
            final int id = AppUtils.getExtraInt(adModel);

            // Live-reportable ads always get a LiveVideoPlayer built from the live room id and
            // live config, before the player-type check.
            if (LiveReportUtils.isReportable(adModel)) {
                player = new LiveVideoPlayer(AppContextHolder.getContext(),
                        isSupported(), (long) VideoInfoHolder.getLiveRoomId(adModel),
                        AppContextHolder.getSettings().getLivePlayerConfig(), null);
            } else if (SdkVersion.isPlayerSupported() && videoEvent.getPlayerType() == 1) {
                player = new MediaVideoPlayer(AppContextHolder.getContext(), String.valueOf(id));
            } else {
                player = new SystemVideoPlayer(String.valueOf(id));
            }
        }

        return true;
    }

    /**
     * Resets UI controls to their default/hidden state.
     */
    private void resetControls() {
        // Puts the view back to a hidden-controls state; called by setStartPositionAt when the
        // control view asks for a reset.
        if (videoHolder != null) {
            videoHolder.setPlayerVisibility(View.VISIBLE);
            videoHolder.setControlsVisible(false, false);
            videoHolder.setToolbarVisible(false);
            videoHolder.hideBottomBar();

            setFullscreenFlag(View.GONE);
            videoHolder.resetUi();
        }
    }

    private void updatePlayback(boolean autoEnd) {
        // The end is handled when playback is not yet marked finished (state 64) or when replay or
        // looping is allowed; state 64 is then added so a later call without replay or loop does
        // nothing.
        if (!playStats.hasState(64) || hasReplayed() || isLoopPlayAllowed()) {
            playStats.addState(64);
            if (hasDuration() && adModel != null) {
                // Automatic end: notify, and for every ad type except 8, reset stats, report a
                // replay and record start position 0 so the next loop counts as fresh.
                if (autoEnd) {
                    notifyPlayFinished();

                    if (adModel.getAdType() != 8) {
                        playStats.reset();

                        reportReplay();
                        setStartPosition(0L, true);
                    }
                    return;
                }
                // Manual end with a duration: progress snaps to the end. With totalDuration 15000,
                // position and maxPosition both become 15000 and the bar reads 100%.
                updateProgress(totalDuration, totalDuration);
                maxPosition = position = totalDuration;
                return;
            }
            // No duration or no model: snap to the end and always notify the finish.
            updateProgress(totalDuration, totalDuration);
            maxPosition = position = totalDuration;

            notifyPlayFinished();
        }
    }

    private boolean isPlayerReady() throws Throwable {
        // Returns false only when context, render view and engine all exist and the model has
        // neither template nor render info and its ad type is not 1; otherwise true.
        // applyFitLayout goes on only when this is false.
        if (contextRef != null && contextRef.get() != null && getRenderView2() != null && player != null) {
            AdModel model = adModel;
            if (model != null && AdConfig.getTemplateInfo(model) == null
                    && AdConfig.getRenderInfo(adModel) == null && adModel.getAdType() != 1) {
                return false;
            }
        }
        return true;
    }

    public boolean isProgressOpen() {
        return progressOpen.get();
    }

    @Override
    public void stop() {
        reportFailure(-1);
        release();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    public int getPlayCount() {
        // Counts stops when the ad has extra video info and starts otherwise, matching the counter
        // that isLoopPlayAllowed and hasReplayed each read.
        if (VideoInfoHolder.hasExtraInfo(adModel)) {
            return stopCount.get();
        }
        return startCount.get();
    }

    /**
     * Converts a raw player position to a position over all loops and keeps
     * the largest value reached so far.
     */
    public long getAdjustedPosition(long oldPosition) {
        // Adds one getDuration per counted play to the raw offset from getMediaDuration. With
        // duration 10000, play count 2, media duration 0 and raw 3000, the result is 23000; a
        // later raw 2000, giving 22000, still returns 23000.
        long duration = getDuration();
        long start = getMediaDuration();
        long addition = duration * getPlayCount();
        long adjust = addition + (oldPosition - start);
        if (adjust < lastAdjustedPosition) {
            return lastAdjustedPosition;
        } else {
            lastAdjustedPosition = adjust;
            return lastAdjustedPosition;
        }
    }

    @Override
    public int getProgressPercent() {
        // Uses maxPosition rather than position, so seeking backwards does not lower the reported
        // percent.
        return VideoUtils.getPercent(maxPosition, totalDuration);
    }

    public boolean isPrepared2() {
        // Requires a non-null player; onTouchEvent calls it.
        return this.player.isPrepared();
    }

    @Override
    public void resume() {
        // Clears cover, network tip and error tip before playing, so a resume after a network
        // pause removes the tip.
        if (videoHolder != null) {
            videoHolder.resetCover();
            videoHolder.hideNetworkTip();
            videoHolder.hideErrorTip();
        }

        LogUtils.d(StringCipher.decipher(new byte[]{}, 149),
                StringCipher.decipher(new byte[]{}, 170), Boolean.valueOf(surfaceReady));

        if (player != null) {
            if (player.isPaused()) {
                // A paused engine without a ready surface is deferred through
                // addPending(resumeRunnable), unless the model allows playing without focus or the
                // ad is a Upie video, in which case it plays at once.
                if (!surfaceReady) {
                    VideoModel mVideoModel = videoEvent;

                    if ((mVideoModel == null || !mVideoModel.isPlayWithoutFocus())
                            && !LottieAdUtils.isUpieVideo(adModel)) {
                        addPending(resumeRunnable);
                    } else {
                        play();
                    }
                } else {
                    play();
                }

                LogUtils.d(StringCipher.decipher(new byte[]{}, 64),
                        StringDecoder.decode(new byte[]{}, 47), Boolean.valueOf(surfaceReady));
            } else {
                // An engine that is not paused is started without preparing, from the stored
                // position and mute state.
                player.start(false, position, muted);
            }
        }

        // Shared guard, also used by tryResume, pause and stopWithParams: report only when the end
        // is not yet handled (or replay or loop is allowed), and playback was marked started
        // (state 2) or the ad has extra video info.
        if ((!playStats.hasState(64) || hasReplayed() || isLoopPlayAllowed())
                && (playStats.hasState(2) || VideoInfoHolder.hasExtraInfo(adModel))) {
            reportPlayback();
        }
    }

    public boolean isPlaying() {
        return this.player != null && this.player.isPlaying();
    }

    public void tryResume() {
        if ((!playStats.hasState(64) || hasReplayed() || isLoopPlayAllowed())
                && (playStats.hasState(2) || VideoInfoHolder.hasExtraInfo(adModel))) {
            reportPlayback();
        }
    }

    /**
     * Sends one event tagged with the interaction type; its payload is a JSON string with an
     * extra-info flag and the load duration, each added only when present, and the load duration
     * only when above 0. replay calls it once per counted start.
     */
    public void reportPlayStatus() {
        if (adModel == null) return;

        String tag = AppUtils.getInteractionTypeName(adModel);
        new AdEvent.Builder()
                .setCategory(StringDecoder.decode(new byte[]{}, 204))
                .setEventName(tag)
                .setValue(adModel.getAdId())
                .setTag(adModel.getAdTag())
                .send(new EventCallback() {
                    @Override
                    public void fill(JSONObject json) throws JSONException {
                        JSONObject jsonObject = new JSONObject();

                        if (VideoInfoHolder.hasExtraInfo(adModel)) {
                            jsonObject.put(StringCipher.decipher(new byte[]{}, 15), 1);
                        }

                        if (videoEvent != null) {
                            VideoStats stats = videoEvent.getStats();

                            if (stats != null && stats.getLoadDuration() > 0.0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, 220), stats.getLoadDuration());
                            }
                        }

                        json.put(StringDecoder.decode(new byte[]{}, 164), jsonObject.toString());
                    }
                });
    }

    @Override
    public int getVideoPosition() {
        // Reads the field once, so a release that nulls player between the check and the call
        // cannot cause a NullPointerException here.
        IVideoPlayer player = this.player;
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    public void updateLayout() {
        // Posted to handler, so it reads the latest videoWidth and videoHeight when it runs.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // When dynamic config is off and isCompleted is true: a live-reportable ad with
                // orientation 2 keeps its layout, screen mode 0 uses relayoutSurface, 2 uses
                // layoutSurface, and any other mode uses applyFitLayout. In all other cases the
                // video is fitted inside the container.
                if (!DynamicAdConfig.isEnabled(adModel) && VideoPlayer.this.isCompleted()) {
                    if (LiveReportUtils.isReportable(adModel) && adModel.getOrientation() == 2
                            && VideoPlayer.this.isCompleted()) {
                        return;
                    }

                    if (VideoPlayer.this.isCompleted()) {
                        if (adModel != null && adModel.getScreenMode() == 0) {
                            VideoPlayer.this.relayoutSurface(videoWidth, videoHeight);
                            return;
                        }
                        if (adModel != null && adModel.getScreenMode() == 2) {
                            VideoPlayer.this.layoutSurface(videoWidth, videoHeight);
                            return;
                        }
                        VideoPlayer.this.applyFitLayout(videoWidth, videoHeight);
                        return;
                    }
                    VideoPlayer.this.layoutSurfaceFill(videoWidth, videoHeight);
                    return;
                }
                VideoPlayer.this.layoutSurfaceFill(videoWidth, videoHeight);
            }
        });
    }

    /**
     * Reports the time from play start to the first rendered frame once.
     */
    public void reportFirstFrame() {
        if (!LiveReportUtils.isReportable(adModel)) return;

        // Elapsed time is measured from the timestamp stored with playStats state 1. State 1024 is
        // added before the media-type check, so for types other than 1 and 2 the event is marked
        // as sent but never sent.
        int mediaType = getMediaType();
        boolean has = playStats.hasState(1024);
        long startTime = playStats.getStateDetail(1);

        if (!has) {
            playStats.addState(1024);

            if (mediaType == 1) {
                long realDuration = System.currentTimeMillis() - startTime;
                String display = VideoReporter.getSessionId(videoHolder);
                AdEventReporter.sendLongStringEvent(adModel, StringCipher.decipher(new byte[]{}, 104), realDuration, display);
                return;
            }
            if (mediaType == 2) {
                long realDuration = System.currentTimeMillis() - startTime;
                String display = VideoReporter.getSessionId(videoHolder);
                AdEventReporter.sendLongStringEvent(adModel, StringDecoder.decode(new byte[]{}, 123), realDuration, display);
            }
        }
    }

    public void scheduleProgress() {
        // Delay in milliseconds for postDelayed: types 1, 2 and 5 use the seconds setting times
        // 1000 (3 gives 3000 ms), type 3 uses the per-slot delay keyed by extraInt, and any other
        // type uses 5 ms.
        int threshold = 5;
        int mediaType = getMediaType();
        if (mediaType == 2 || mediaType == 1
                || mediaType == 5) {
            threshold = AppContextHolder.getSettings().getControlsHideSeconds() * 1000;
        } else if (mediaType == 3) {
            threshold = AppContextHolder.getSettings().getControlsHideDelay(String.valueOf(extraInt));
        } else {
            threshold = 5;
        }

        // Removing first keeps at most one timeout pending, so each render start restarts the
        // countdown.
        handler.removeCallbacks(progressRunnable);
        handler.postDelayed(progressRunnable, threshold);
    }

    public boolean isSeekReady() {
        // False until a replay is counted. With two or more counted plays it is true. With fewer
        // it is true only when the high-water mark is within 400 ms of getDuration; for duration
        // 10000 that means lastAdjustedPosition ≥ 9600.
        boolean ok = hasReplayed();
        if (ok) {
            if (getPlayCount() < 2) {
                long threshold = getDuration() - 400L;
                if (lastAdjustedPosition >= threshold) {
                    return true;
                }
                ok = false;
            }
        }
        return ok;
    }

    public boolean isLayoutChanged() {
        return scaled;
    }

    /**
     * Releases internal resources such as listeners and player instances.
     */
    @Override
    public void release() {
        // The engine is released and nulled first, so any later player check here sees null.
        // removeCallbacksAndMessages(null) drops everything queued on handler so far, including
        // posts from playerListener. Loop counters and playStats are left as they are.
        if (player != null) {
            player.release();
            player = null;
        }

        if (videoHolder != null) {
            videoHolder.destroy();
        }

        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacksAndMessages(null);

        // Nulling both listeners keeps callbacks that arrive after release from reaching outside
        // code.
        this.mediaListener = null;
        this.progressListener2 = null;
    }

    /**
     * Completion path. It is called with false from onCompletion and from the 60-second cutoff,
     * and with true from checkProgress for an automatic loop end.
     */
    public void startPlayback(boolean autoEnd) {
        if (!hasContext()) { return; }

        if (videoHolder == null) {
            return;
        }

        handler.removeCallbacks(progressRunnable);

        this.setFullscreenFlag(0);
        videoHolder.showPlaceholder();

        // playDuration2 is the time since the last start; with startTimestamp 1000 and now 16000
        // it is 15000.
        playDuration2 = System.currentTimeMillis() - startTimestamp;
        videoHolder.setCompleted(true);

        // Web-type ads get the end card; all others get the replay control.
        if (AppUtils.isWebType(adModel)) {
            videoHolder.showEndCard(adModel, contextRef, true);
        } else {
            videoHolder.showReplay();
        }

        updatePlayback(autoEnd);

        // Only a non-automatic end reopens progressOpen, which lets checkProgress later fire
        // exactly one automatic end.
        if (!autoEnd) {
            progressOpen.set(true);
        }

        if (mediaListener != null) {
            mediaListener.onComplete(playDuration2, VideoUtils.getPercent(position, totalDuration));
        }

        dispatchProgressEnd(autoEnd);
        // Marked last, after every listener and dispatchProgressEnd have run.
        playCompleted = true;
    }

    public long getLastPosition() {
        return lastAdjustedPosition;
    }

    public boolean canPlay() {
        // With a duration, playing depends on isSeekReady; without one, a counted replay is
        // enough.
        if (hasDuration()) {
            return isSeekReady();
        }
        return hasReplayed();
    }

    /**
     * Returns extra parameters map for analytics or player hooks.
     */
    @Override
    public Map<String, Object> getExtraParams() {
        Map<String, Object> copies = new HashMap<>();
        Map<String, Object> orignal = this.extraInfo;
        if (orignal != null) {
            for (Map.Entry<String, Object> m1 : orignal.entrySet()) {
                copies.put(m1.getKey(), m1.getValue());
            }
        }

        // Added after the caller's entries, so an event-map key replaces a caller value with the
        // same key.
        Map<String, Object> mp =
                AppUtils.buildEventMap(startPosition, adModel, new VideoSize(videoWidth, videoHeight));
        for (Map.Entry<String, Object> entry : mp.entrySet()) {
            copies.put(entry.getKey(), entry.getValue());
        }

        return copies;
    }

    @Override
    public boolean isLoopPlayAllowed() {
        // With extra video info, looping stays allowed while stopCount ≤ loop count; canLoopAgain
        // uses < instead. With loop count 2 and stopCount 2, this returns true and canLoopAgain
        // returns false.
        if (!VideoInfoHolder.hasExtraInfo(adModel)) {
            return super.isLoopPlayAllowed();
        }
        double count = VideoInfoHolder.getExtraInfo(adModel).getLoopCount();
        return stopCount.get() <= count;
    }

    @Override
    public boolean hasReplayed() {
        // Becomes true after the first replay that canLoopAgain did not allow, and stays true
        // because startCount is never lowered here.
        return startCount.get() > 0;
    }

    private void applyFitLayout(int w, int h) {
        try {
            LogUtils.d(StringCipher.decipher(new byte[]{}, 138),
                    new StringBuilder(StringCipher.decipher(new byte[]{}, 41)).append(adModel.getAdId()).toString());
            // isPlayerReady can throw; the catch at the end of this method logs it.
            if (isPlayerReady()) return;

            LogUtils.d(StringDecoder.decode(new byte[] { -29, -117, -24, -117, -28, -65, -5, 57, 125, 116, 41, -29, -62, -14, -11 }, 196),
                    StringDecoder.decode(new byte[] { -15, -103, -6, -103, -10, -83, -23, 43, 111, 102, 59, -15, -48, -32, -25, 80, -93, 79, -116, -101, 39, 17, -128, 43, 110, -119, -80, -31, 10, -57, 107, 32, 73, 13, 38, -12, 18, -36, 109, -39, -108, 120, 102, 74, -10, 105, 107, -126, 44, -54, 8, 122, 93, -69, 39, -6 }, 217));

            // Screen size is read as [width, height]; orientation 1 is treated as portrait.
            int[] widthHeight = ScreenUtils2.getScreenSize(AppContextHolder.getContext());
            boolean isVertical = adModel.getOrientation() == 1;

            float maxWidth = widthHeight[0];
            float maxHeight = widthHeight[1];
            float targetWidth = w;
            float targetHeight = h;

            // A video shaped against the ad's orientation (wide in portrait, tall in landscape) is
            // handed to applyLayout, which fits it to one screen edge.
            if (isVertical) {
                if (targetWidth > targetHeight) {
                    applyLayout(
                            maxWidth,
                            maxHeight,
                            targetWidth,
                            targetHeight, true);

                    return;
                }
            } else {
                if (targetWidth < targetHeight) {
                    applyLayout(
                            maxWidth,
                            maxHeight,
                            targetWidth,
                            targetHeight, false);

                    return;
                }
            }
            // Exactly 9:16 video on a screen narrower than 9:16 in portrait keeps 9:16 at full
            // screen height: on a 1080×2400 screen (ratio 0.45) a 720×1280 video (ratio exactly
            // 0.5625) gets 1350×2400. The landscape branch does the same at 16:9 with full screen
            // width.
            float videoRation = targetWidth / targetHeight;
            float deviceRatio = maxWidth / maxHeight;
            boolean tf = false;
            if (isVertical) {
                if (deviceRatio < 0.5625F && videoRation == 0.5625F) {
                    targetWidth = 9.0F * maxHeight / 16.0F;
                    targetHeight = maxHeight;
                    tf = true;
                }
            } else {
                if (deviceRatio > 1.7777778F && videoRation == 1.7777778F) {
                    targetHeight = 9.0F * maxWidth / 16.0F;
                    tf = true;
                    targetWidth = maxWidth;
                }
            }

            LogUtils.d(StringDecoder.decode(new byte[] { 99, 11, 104, 11, 100, 63, 123, -71, -3, -12, -87, 99, 66, 114, 117 }, 16),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 17)).append(targetHeight)
                            .append(StringDecoder.decode(new byte[]{}, 98))
                            .append(targetWidth).toString());
            // Without that match the view simply takes the full screen size.
            if (!tf) {
                LogUtils.d(StringDecoder.decode(new byte[] { 41, 65, 34, 65, 46, 117, 49, -13, -73, -66, -29, 41, 8, 56, 63 }, 189),
                        new StringBuilder(StringCipher.decipher(new byte[] { 74, 115, 78, 119, 56, 104, 43, 89, 72, 49, 76, 100, 74, 102, 80, 85, 70, 55, 104, 73, 85, 122, 115, 69, 73, 75, 122, 71, 81, 86, 85, 53, 106, 101, 48, 66, 43, 53, 83, 116, 49, 120, 50, 78, 77, 90, 121, 100, 109, 90, 80, 54, 104, 69, 70, 83, 113, 103, 90, 76, 66, 56, 71, 57, 113, 52, 88, 107, 100, 78, 109, 90, 110, 111, 81, 110, 10, 76, 108, 114, 51, 100, 115, 80, 69, 80, 78, 107, 73, 66, 89, 48, 56, 78, 48, 68, 108, 101, 70, 49, 69, 74, 89, 117, 122, 47, 79, 51, 53, 118, 51, 73, 76, 84, 48, 57, 85, 69, 49, 98, 100, 82, 47, 77, 83, 100, 49, 50, 109, 109, 119, 61, 61, 10 }, 251))
                                .append(maxHeight)
                                .append(StringDecoder.decode(new byte[]{}, 140)).append(maxWidth).toString());
            } else {
                maxWidth = targetWidth;
                maxHeight = targetHeight;
            }
            int alignWidth = (int) maxWidth;
            int alignHeight = (int) maxHeight;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(alignWidth, alignHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            RenderView view = getRenderView2();
            // Only TextureView and UpieVideoView are resized, and only then is the container set
            // to the same size.
            if (view instanceof TextureView
                    || view instanceof UpieVideoView) {

                if (view instanceof TextureView) {
                    TextureView texture = (TextureView) view;
                    texture.setLayoutParams(lp);
                } else {
                    UpieVideoView texture = (UpieVideoView) view;
                    texture.setLayoutParams(lp);
                }

                ViewGroup.LayoutParams glp = container.getLayoutParams();
                if (glp != null) {
                    glp.height = alignHeight;
                    glp.width = alignWidth;
                    container.setLayoutParams(glp);
                }
            }
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 212), e);
        }
    }

    @Override
    public void replay() {
        // Does nothing when no engine exists. startCount grows only when another loop is not
        // allowed, while stopCount grows on every call, so the loop checks compare against the
        // stops.
        if (player != null) {
            if (!canLoopAgain()) {
                this.startCount.getAndAdd(1);
                reportPlayStatus();
            }
            stopCount.getAndAdd(1);

            // Without a duration each replay starts a fresh session: stats cleared, replay
            // reported and start position 0 recorded.
            if (!hasDuration()) {
                this.playStats.reset();

                reportReplay();
                setStartPosition(0L, true);
            }
            // Pending work is unblocked before the engine restarts.
            setPendingBlocked(false);
            this.player.restart();
        }
    }

    private void prepareMedia(VideoModel videoModel) throws Exception {
        // Null model: report an error and start nothing.
        if (videoModel == null) {
            reportError(StringDecoder.decode(new byte[]{}, 135));
            return;
        }
        this.videoEvent = videoModel;
        // Computed before the engine is configured; used as the start offset when position is
        // still 0.
        final long startPos = computeDuration(videoModel);
        // Engine setup is skipped when no engine exists, but the URL check and start scheduling
        // below still run.
        if (player != null) {
            if (adModel != null) {
                videoModel.setRit(String.valueOf(AppUtils.getExtraInt(adModel)));
            }
            videoModel.setSource(1);
            player.setVideoModel(videoModel);
            player.setConfig(videoModel.getPlayerConfig());
        }
        startTimestamp = System.currentTimeMillis();
        // Non-empty URL: the loading indicator ends visible and start is deferred to the Runnable
        // given to runWhenReady; an empty URL only reports an error.
        if (!TextUtils.isEmpty(videoModel.getUrl())) {
            videoHolder.setLoadingVisibility(8);
            videoHolder.setLoadingVisibility(0);
            runWhenReady(new Runnable() {
                @Override
                public void run() {
                    // State 1 already set means a start was already recorded; this start is
                    // reported as an error and dropped, so a second deferred start does not run
                    // twice.
                    if (playStats.hasState(1)) {
                        VideoPlayer.this.reportError(StringCipher.decipher(new byte[]{}, 6));
                        return;
                    }
                    playStats.reset();
                    // A replay is reported unless the ad has a duration and is already seek-ready.
                    if (!VideoPlayer.this.hasDuration() || !VideoPlayer.this.isSeekReady()) {
                        VideoPlayer.this.reportReplay();
                    }
                    startTimestamp = System.currentTimeMillis();
                    videoHolder.setPlayerVisibility(0);
                    // A stored position wins over the computed start: 0 starts at startPos,
                    // anything else resumes at position.
                    if (player != null && position == 0L) {
                        player.start(true, startPos, muted);
                        return;
                    }
                    if (player != null) {
                        player.start(true, position, muted);
                    }
                }
            });
            return;
        }
        reportError(StringDecoder.decode(new byte[]{}, 84));
    }

    @Override
    public boolean canLoopAgain() {
        if (!VideoInfoHolder.hasExtraInfo(adModel)) {
            return super.isLoopPlayAllowed();
        }
        double count = VideoInfoHolder.getExtraInfo(adModel).getLoopCount();
        return stopCount.get() < count;
    }

    @SuppressLint("InflateParams")
    private void initVideoController(Context context) {
        // The control view is built with its close and back buttons hidden.
        EnumSet<IControlView.Flag> set = EnumSet.noneOf(IControlView.Flag.class);
        set.add(IControlView.Flag.hideCloseBtn);
        set.add(IControlView.Flag.hideBackBtn);
        // The view uses the application context while its layout is inflated with the given
        // context; this controller serves as both the video controller and the control callback.
        videoHolder = new NativeVideoView(context.getApplicationContext(), new LayoutVideoPlayLayoutForLive(context), true,
                set, adModel, this, nativeAdView);
        videoHolder.setCallback((IControlCallback) this);
    }

    @Override
    public void setSoundEnabled(boolean sw) {
        this.soundEnabled = sw;
    }

    /**
     * Applies the requested screen orientation to the hosting activity and
     * toggles the fullscreen window flag.
     *
     * @param orientation requested activity orientation
     */
    public void setOrientation(int orientation) {
        // Orientations 0 and 8 are the ActivityInfo landscape and reverse-landscape values.
        // Non-landscape sets FLAG_FULLSCREEN and landscape clears it. Contexts that are not an
        // Activity are ignored.
        if (!hasContext()) { return; }
        boolean landscape = (orientation == 0
                || orientation == 8);

        Context context = contextRef.get();

        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;

        // A failing setRequestedOrientation is swallowed so the window flag below is still
        // applied.
        try {
            activity.setRequestedOrientation(orientation);
        } catch (Throwable e) { }

        if (!landscape) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void pauseCurrent() {
        if (player != null) {
            player.pause();
        }
    }

    private boolean handleNetworkState(int targetType) {
        // Reads the current type again rather than using the one passed to onNetworkChanged. Any
        // type other than 0 and 4 pauses and shows the tip and returns the tip's result; type 4
        // clears the pause flag and hides the tip; type 0 changes nothing and returns true.
        int type = NetworkUtils.getNetworkType(AppContextHolder.getContext());
        if (type != 4 && type != 0) {
            pause();
            pausedByUser = true;
            widgetClosed = false;
            if (videoHolder != null && adModel != null) {
                return videoHolder.showNetworkTip(targetType, VideoInfoHolder.getOrCreatePrimary(adModel), true);
            }
        } else if (type == 4) {
            pausedByUser = false;
            if (videoHolder != null) {
                videoHolder.hideNetworkTip();
            }
        }

        return true;
    }

    public void setStartPosition(long position, boolean autoplay) {
        // Only before playback is marked started (state 2): later calls change nothing and report
        // nothing.
        if (!playStats.hasState(2)) {
            startPosition = position;

            reportPlayState(autoplay);
            seekPending = true;
        }
    }

    private boolean checkOrientation(int targetType) {
        // Requires a non-null videoHolder; onSeekBar uses the answer to decide whether controls
        // are reset.
        return this.videoHolder.shouldReset(targetType);
    }

    @Override
    public void setExtraInfo(Map<String, Object> mp) {
        this.extraInfo = mp;
    }

    /**
     * Fills the screen along one edge: portrait fits the screen width and landscape fits the
     * screen height. On a screen 1080 wide, a 720×1280 video gets 1080×1920. Shapes against the
     * orientation go to applyLayout instead.
     */
    private void layoutSurface(int w, int h) {
        try {
            if (contextRef == null || contextRef.get() == null) return;
            if (getRenderView2() == null) return;
            if (player == null) return;
            if (adModel == null) return;

            int[] widthHeight = ScreenUtils2.getScreenSize(AppContextHolder.getContext());
            boolean isVertical = adModel.getOrientation() == 1;

            float maxWidth = widthHeight[0];
            float maxHeight = widthHeight[1];
            float sourceWidth = w;
            float sourceHeight = h;
            float targetWidth = maxWidth;
            float targetHeight = maxHeight;

            if (isVertical) {
                if (sourceWidth > sourceHeight) {
                    applyLayout(
                            maxWidth,
                            maxHeight,
                            sourceWidth,
                            sourceHeight, true);

                    return;
                }

                targetHeight = sourceHeight * maxWidth / sourceWidth;
            } else {
                if (sourceWidth < sourceHeight) {
                    applyLayout(
                            maxWidth,
                            maxHeight,
                            sourceWidth,
                            sourceHeight, false);

                    return;
                }

                targetWidth = sourceWidth * maxHeight / sourceHeight;
            }

            int alignWidth = (int) targetWidth;
            int alignHeight = (int) targetHeight;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(alignWidth, alignHeight);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);

            // Checked after the parameters are built but before they are applied, so a missing
            // container leaves the view untouched.
            if (container == null) {
                return;
            }
            RenderView view = getRenderView2();
            if (view instanceof TextureView) {
                TextureView texture = (TextureView) view;
                texture.setLayoutParams(lp);
            } else if (view instanceof UpieVideoView) {
                UpieVideoView texture = (UpieVideoView) view;
                texture.setLayoutParams(lp);
            }
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 236), StringDecoder.decode(new byte[]{}, 218), e);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause();
        }

        // Same guard as resume; the pause report carries no extra map.
        if ((!playStats.hasState(64) || hasReplayed() || isLoopPlayAllowed())
                && (playStats.hasState(2) || VideoInfoHolder.hasExtraInfo(adModel))) {
            reportExtra((Map<String, Object>) null);
        }
    }

    @Override
    public boolean prepareVideo(VideoModel videoModel) {
        if (videoModel == null) {
            reportError(StringDecoder.decode(new byte[]{}, 205));
            return false;
        }

        // A paused engine is resumed and the new model is ignored, so prepareVideo on a paused
        // engine never reloads media.
        if (player != null && player.isPaused()) {
            player.resume();
            return true;
        }

        this.videoEvent = videoModel;

        videoModel.getUrl();

        if (TextUtils.isEmpty(videoModel.getUrl())) {
            LogUtils.w(StringDecoder.decode(new byte[]{}, 211), StringCipher.decipher(new byte[]{}, 249));
            reportError(StringCipher.decipher(new byte[]{}, 57));
            return false;
        }
        // The URL is known to be non-empty here.
        isRemote = !videoModel.getUrl().startsWith(StringCipher.decipher(new byte[]{}, 121))
                && !LiveReportUtils.isReportable(adModel);

        muted = videoModel.isMute();

        // A positive start position seeds position and raises maxPosition if needed; for example
        // 5000 with maxPosition 3000 makes both 5000.
        if (videoModel.getStartPosition() > 0L) {
            long pos = videoModel.getStartPosition();
            position = pos;
            maxPosition = maxPosition > pos ? maxPosition : pos;
        }

        // The view is reset, sized to the model and attached to container before any engine
        // exists, so a failing runPendingTasks still leaves it attached.
        if (videoHolder != null) {
            videoHolder.resetCover();
            setFullscreenFlag(View.GONE);
            videoHolder.resetUi();
            videoHolder.setVideoSize(videoModel.getWidth(),
                    videoModel.getHeight());
            videoHolder.attachTo(container);
        }

        try {
            // The engine and its listener are created only once per controller; later calls reuse
            // the existing engine with the new model.
            if (player == null) {
                if (!runPendingTasks()) {
                    reportError(StringCipher.decipher(new byte[]{}, 221));
                    return false;
                }
                player.setListener(playerListener);
            }

            refreshSurface();

            playDuration2 = 0L;

            // Runs after refreshSurface; any Throwable from here or from engine creation is
            // reported and turns into false.
            prepareMedia(videoModel);

            return true;
        } catch (Throwable e) {
            reportError(e.getMessage());
            LogUtils.w(StringDecoder.decode(new byte[]{}, 96),
                    new StringBuilder(StringCipher.decipher(new byte[]{}, 0)).append(e.getMessage()).toString());
            return false;
        }
    }

    /**
     * Hands the screen size straight to applyLayout; unlike the other layout methods, errors are
     * dropped without a log.
     */
    private void relayoutSurface(final int w, final int h) {
        try {
            if (contextRef == null || contextRef.get() == null) return;
            if (getRenderView2() == null) return;
            if (player == null) return;
            if (adModel == null) return;
            boolean isVertical = adModel.getOrientation() == 1;

            int[] widthHeight = ScreenUtils2.getScreenSize(AppContextHolder.getContext());

            int maxWidth = widthHeight[0];
            int maxHeight = widthHeight[1];
            applyLayout(maxWidth, maxHeight, w, h, isVertical);
        } catch (Throwable e) {

        }
    }

    /**
     * Only for live-reportable ads whose context is a FullscreenHost: 0 (View.VISIBLE) shows
     * system UI and any other value, such as 8 from onRenderStart, hides it.
     */
    public void setFullscreenFlag(int fullscreen) {
        if (contextRef == null) return;

        boolean ok = LiveReportUtils.isReportable(adModel);
        if (!ok) return;
        Context context = contextRef.get();

        if (context == null) {
            return;
        }
        Context c = contextRef.get();
        if (null != c) {
            if (c instanceof FullscreenHost) {
                FullscreenHost host = (FullscreenHost) c;
                host.setSystemUiVisible(fullscreen == 0);
            }
        }
    }

    private void checkProgress(long current, long total) {
        // Automatic loop end: the ad needs a duration, a valid state for its ad type, canPlay, a
        // current time within 200 ms of the media duration, progressOpen set, and a current time
        // more than 200 ms from the total. With media duration 5000, total 15000 and current 4850,
        // all distance checks hold and the end fires.
        if (hasDuration()) {
            final int realMode = adModel.getAdType();
            if (isValidState(realMode)) {
                long duration = getMediaDuration();
                if (canPlay()) {
                    if (current >= (duration - 200L)
                            && progressOpen.get()) {
                        if (Math.abs(current - total) > 200L) {
                            // Cleared before posting, so progress callbacks that follow cannot
                            // post a second end.
                            progressOpen.set(false);

                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    startPlayback(true);

                                    // Ad type 8 holds its last frame after the end; updatePlayback
                                    // also skips the restart for that type.
                                    if (realMode == 8) {
                                        getPlayer().holdLastFrame();
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }

        // Runs on every progress update, whether or not an end fired, so the loop high-water mark
        // follows playback.
        getAdjustedPosition(current);
    }

    @Override
    public void onCloseClick(IControlView holder, View v) {
        // In fullscreen, close only exits fullscreen and returns to portrait; otherwise it reports
        // event 1 and releases the controller with code 3.
        if (replaying) {
            setReplaying(false);
            if (videoHolder != null) {
                videoHolder.exitFullscreen(container);
            }

            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        reportPlayEvent(1);
        stopAndRelease(true, 3);
    }

    @Override
    public void onSeekStart(IControlView holder, int percent) {
        if (videoHolder != null) {
            videoHolder.refreshControls();
        }
    }

    private void updateProgress(long pos, long dur) {
        this.position = pos;
        this.totalDuration = dur;
        // Requires a non-null videoHolder; called from posted progress callbacks and from
        // updatePlayback.
        videoHolder.setProgress(pos, dur);

        int percent = VideoUtils.getPercent(pos, dur);
        // The real percent is shown only while there are no replays and no looping; otherwise the
        // bar is pinned at 100. For 3000 of 12000 ms it shows 25.
        boolean ok = (!hasReplayed() && !isLoopPlayAllowed());
        if (ok) {
            videoHolder.setProgressPercent(percent);
        } else {
            videoHolder.setProgressPercent(100);
        }

        checkProgress(pos, dur);

        // Listener exceptions are caught and logged so a failing listener cannot break the
        // progress path.
        try {
            if (mediaListener != null) {
                mediaListener.onProgressUpdate(pos, dur);
            }

            if (progressListener2 != null) {
                progressListener2.onVideoProgress(pos, dur);
            }
        } catch (Throwable e) {
            LogUtils.e(StringCipher.decipher(new byte[]{}, 229), StringDecoder.decode(new byte[]{}, 14), e);
        }
    }

    @Override
    public void onSeekEnd(IControlView holder, View v) {
        // Destroys the view and then takes the same release path as a close outside fullscreen.
        if (videoHolder != null) {
            videoHolder.destroy();
        }

        reportPlayEvent(1);
        stopAndRelease(true, 3);
    }

    @Override
    public void setStatusListener(FullscreenListener listener) {
        this.statusListener = new WeakReference<>(listener);
    }

    @Override
    public void onTap(IControlView holder, View v) {
        // Taps always request plain landscape, never reverse.
        boolean reverse = false;
        boolean deviceReverse = false;

        toggleFullscreen(holder, v, reverse, deviceReverse);
    }

    @Override
    public void setMediaListener(VideoAdListener listener) {
        this.mediaListener = listener;
    }

    public void toggleFullscreen(IControlView holder, View v, boolean reverse, boolean deviceReverse) {
        if (!hasContext()) {
            return;
        }

        // The fullscreen flag flips before the Activity check, so a non-Activity context still
        // flips it with no orientation change and no listener call.
        setReplaying(!this.replaying);
        Context context = contextRef.get();

        if (!(context instanceof Activity)) {
            return;
        }

        // Entering fullscreen asks for landscape (or reverse) and moves the view into fullscreen;
        // leaving asks for portrait and moves it back into container. The toolbar stays hidden
        // either way.
        if (this.replaying) {
            setOrientation(reverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            if (videoHolder != null) {
                videoHolder.enterFullscreen(container);
                videoHolder.setToolbarVisible(false);
            }
        } else {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (videoHolder != null) {
                videoHolder.exitFullscreen(container);
                videoHolder.setToolbarVisible(false);
            }
        }

        FullscreenListener listener =
                statusListener != null ? statusListener.get() : null;
        if (listener != null) {
            listener.onFullscreenChanged(this.replaying);
        }
    }

    /**
     * Pauses playback and reports the pause with extra parameters.
     *
     * @param map extra parameters for the report
     */
    @Override
    public void stopWithParams(Map<String, Object> map) {
        if (player != null) {
            player.pause();
        }

        // Same guard as resume; the pause is reported with the caller's map.
        if ((!playStats.hasState(64) || hasReplayed() || isLoopPlayAllowed())
                && (playStats.hasState(2) || VideoInfoHolder.hasExtraInfo(adModel))) {
            reportExtra(map);
        }
    }

    @Override
    public void seekToPosition(long target) {
        // The target is clamped to the engine's minimum position, so -1 from onRelease seeks to
        // that minimum; maxPosition is then raised to the new position.
        this.position = Math.max(target, getPlayer().getMinPosition());
        this.maxPosition = Math.max(maxPosition, getPosition());

        if (videoHolder != null) {
            videoHolder.resetCover();
        }

        // start is called before seekTo, so a stopped engine starts playing and then jumps to the
        // target.
        if (player != null) {
            player.start(false, position, muted);
            player.seekTo(position);
        }
    }

    @Override
    public void stopAndRelease(boolean clearScreen, int errorCode) {
        // The error code is reported before release drops the engine and view.
        reportFailure(errorCode);
        release();
    }

    private void setStartPositionAt(long position, boolean isReset) {
        // Without an engine nothing happens; otherwise the controls are reset first when asked,
        // then the seek runs.
        if (player == null) {
            return;
        }
        if (isReset) {
            resetControls();
        }

        player.seekTo(position);
    }

    /**
     * Fits the video inside the container's measured size while keeping its aspect ratio. In a
     * 1000×500 container, 1920×1080 gives 1.92 ≤ 2.16, so the width becomes 500/1080×1920 ≈ 888
     * and the view is 888×500.
     */
    private void layoutSurfaceFill(final int w, final int h) {
        try {
            if (getRenderView2() == null) return;
            if (player == null) return;

            if (container == null) {
                return;
            }
            int mw = container.getWidth();
            int mh = container.getHeight();

            float sourceWidth = w;
            float sourceHeight = h;
            float targetWidth = mw;
            float targetHeight = mh;

            if (sourceWidth / (targetWidth * 1.0F) <= sourceHeight / (targetHeight * 1.0F)) {
                targetWidth = targetHeight / (sourceHeight * 1.0F) * sourceWidth;
            } else {
                targetHeight = targetWidth / (sourceWidth * 1.0F) * sourceHeight;
            }

            int alignWidth = (int) targetWidth;
            int alignHeight = (int) targetHeight;
            RelativeLayout.LayoutParams alignParams = new RelativeLayout.LayoutParams(alignWidth, alignHeight);
            alignParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            RenderView view = getRenderView2();
            if (view instanceof TextureView) {
                TextureView texture = (TextureView) view;
                texture.setLayoutParams(alignParams);
            } else if (view instanceof UpieVideoView) {
                UpieVideoView texture = (UpieVideoView) view;
                texture.setLayoutParams(alignParams);
            }
        } catch (Throwable e) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 134), e);
        }
    }

    @Override
    public void setVideoModel(VideoModel videoModel) {
        this.videoEvent = videoModel;
    }

    private void applyLayout(float maxWidth, float maxHeight, float w, float h, boolean isVertical) {
        try {
            float alignWidth = w;
            float alignHeight = h;

            // Non-positive sizes fall back to the primary video info from the model; if those are
            // not positive either, nothing changes.
            if (alignWidth <= 0 || alignHeight <= 0) {
                w = VideoInfoHolder.getOrCreatePrimary(adModel).getWidth();
                h = VideoInfoHolder.getOrCreatePrimary(adModel).getHeight();

                alignWidth = w;
                alignHeight = h;
            }

            if (alignHeight <= 0 || alignWidth <= 0) { return; }

            float targetWidth = alignWidth;
            float targetHeight = alignHeight;
            RelativeLayout.LayoutParams layoutParams = null;
            // Portrait accepts only videos at least as wide as tall and fits them to the screen
            // width: 1920×1080 on a 1080-wide screen gives 1080×607. Landscape accepts only videos
            // at least as tall as wide and fits them to the screen height: 1080×1920 at height
            // 1080 gives 607×1080.
            if (isVertical) {
                if (w < h) {
                    return;
                }

                targetWidth = maxWidth;
                targetHeight = h * maxWidth / w;

                layoutParams = new RelativeLayout.LayoutParams((int) targetWidth, (int) targetHeight);
            } else {
                if (w > h) {
                    return;
                }

                targetWidth = w * maxHeight / h;
                targetHeight = maxHeight;

                layoutParams = new RelativeLayout.LayoutParams((int) targetWidth, (int) targetHeight);
            }

            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

            RenderView view = getRenderView2();
            if (view instanceof TextureView) {
                TextureView texture = (TextureView) view;
                texture.setLayoutParams(layoutParams);
            } else if (view instanceof UpieVideoView) {
                UpieVideoView texture = (UpieVideoView) view;
                texture.setLayoutParams(layoutParams);
            }
            // Set only after the parameters were built, whether or not the view type matched.
            scaled = true;
        } catch (Throwable e) {

        }
    }

    @Override
    public void onClickAction(IControlView holder, View v) {
        if (player == null) return;
        if (!hasContext()) { return; }

        // Playing: pause and show the play icon. Stopped (neither playing nor paused): reattach
        // the view and start again from position via seekToPosition. Paused: resume.
        if (player.isPlaying()) {
            pause();
            videoHolder.setPlayIcon(true, false);
            videoHolder.refreshControls();
        } else {
            if (!player.isPaused()) {
                if (videoHolder != null) {
                    videoHolder.attachTo(container);
                }
                seekToPosition(position);
                if (videoHolder != null) {
                    videoHolder.setPlayIcon(false, false);
                }
            } else {
                resume();
                if (videoHolder != null) {
                    videoHolder.setPlayIcon(false, false);
                }
            }
        }
    }

    @Override
    public void onSeekBar(IControlView holder, int p) {
        if (player == null) return;
        // Applies the target last computed by onProgressChanged; controls are reset only when the
        // view's shouldReset agrees for p.
        setStartPositionAt(seekPosition, checkOrientation(p));
    }

    @Override
    public void onProgressChanged(IControlView holder, int percent, boolean fromUser) {
        if (!hasContext()) { return; }
        long duration = totalDuration;
        // percent × duration is a long product converted to float. With percent 40 and duration
        // 15000 the target is 6000 ms; a zero or negative duration gives 0.
        long dst = (long) (percent * duration * 1.0f / 100.0f);

        if (duration > 0) {
            seekPosition = (int) dst;
        } else {
            seekPosition = 0;
        }

        if (videoHolder != null) {
            videoHolder.setSeekPosition(seekPosition);
        }
    }

    @Override
    public void onTouchEvent(IControlView holder, View view, boolean show, boolean animate) {
        // With auto-pause on touch, a touch pauses and the controls are not toggled.
        if (autoPauseOnTouch) {
            pause();
        }
        // Controls and the play icon are toggled only when the touch shows them, auto-pause is off
        // and the engine reports not prepared.
        if (show && !autoPauseOnTouch && !isPrepared2()) {
            videoHolder.setPlayIcon(!isPlaying(), false);
            videoHolder.toggleControls(animate, true, false);
        }
        // Controls are always refreshed; while playing the bottom bar is hidden too.
        if (this.player != null && this.player.isPlaying()) {
            videoHolder.refreshControls();
            videoHolder.hideBottomBar();
        } else {
            videoHolder.refreshControls();
        }
    }

    @Override
    public void onRelease() {
        if (videoHolder != null) {
            videoHolder.hideBottomBar();
            videoHolder.resetCover();
        }
        if (videoHolder != null) {
            videoHolder.hideErrorTip();
        }

        // -1 is clamped by seekToPosition to the engine's minimum position, so releasing restarts
        // from there.
        seekToPosition(-1L);
    }

    @Override
    public void onWidgetEvent(AdWidget.WidgetEvent w, String h) {
        // A succeeded widget pauses, a finished one releases the controller with code 3, and a
        // closed widget resumes, clears the user pause and stops network-change handling.
        switch (w) {
            case ON_BO_SUCCEED:
                pause();
                return;
            case ON_SUCCEED:
                stopAndRelease(true, 3);
                return;
            case ON_CLOSE_WIDGET:
                resume();
                pausedByUser = false;
                widgetClosed = true;
                break;
            default:
                break;
        }
    }

    private void onNetworkChanged(Context ctx, int networkType) {
        if (!hasContext()) { return; }

        // Acts only when the type changes; the new type is stored even when widgetClosed skips the
        // check.
        if (this.networkType != networkType) {
            if (!widgetClosed) {
                // Posted to the main handler because handleNetworkState pauses the engine and
                // touches the view.
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        handleNetworkState(2);
                    }
                });
            }

            this.networkType = networkType;
        }
    }

    @Override
    public void reportPlayEvent(int referer) {
        // Live-reportable ads only. referer is 4 from onCompletion and 1 from close and seek end.
        boolean ok = LiveReportUtils.isReportable(adModel);
        if (!ok) return;

        int mediaType = getMediaType();
        long realDuration = System.currentTimeMillis() - playStartTime;

        JSONObject repl = new JSONObject();
        try {
            repl.putOpt(StringCipher.decipher(new byte[]{}, 21), referer);
            repl.putOpt(StringCipher.decipher(new byte[]{}, 187), getVideoPosition());
            repl.putOpt(StringDecoder.decode(new byte[]{}, 79), getPosition());
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        // The type-specific event goes out only once per session (state 512), for media types 1
        // and 2; the live or click report after it goes out on every call.
        boolean has = playStats.hasState(512);
        if (!has) {
            playStats.addState(512);

            if (mediaType == 1) {
                String display = VideoReporter.getSessionId(videoHolder);
                AdEventReporter.sendEventWithExtras(adModel, StringCipher.decipher(new byte[]{}, 87), realDuration, repl,
                        display);
            } else if (mediaType == 2) {
                String display = VideoReporter.getSessionId(videoHolder);
                AdEventReporter.sendEventWithExtras(adModel, StringCipher.decipher(new byte[]{}, 164), realDuration, repl,
                        display);
            }
        }
        if (LiveReportUtils.isReportable(adModel)) {
            if (AdLiveChecker.getInstance().isLiveAd(adModel)) {
                AdLiveChecker.getInstance().report(StringDecoder.decode(new byte[]{}, 154), adModel, realDuration);
                return;
            }
            LiveReportUtils.reportClick(StringDecoder.decode(new byte[]{}, 167), adModel, realDuration);
        }
    }

    private void reportErrorEvent(int what, String arg) {
        boolean ok = LiveReportUtils.isReportable(adModel);
        if (!ok) return;

        // Media types 1 and 2 send differently named error events with the error code and message;
        // other types send nothing.
        int mediaType = getMediaType();
        if (mediaType == 1) {
            String display = VideoReporter.getSessionId(videoHolder);
            AdEventReporter.sendTripleEvent(adModel, StringDecoder.decode(new byte[]{}, 129), what, arg, display);
        } else if (mediaType == 2) {
            String display = VideoReporter.getSessionId(videoHolder);
            AdEventReporter.sendTripleEvent(adModel, StringCipher.decipher(new byte[]{}, 245), what, arg, display);
        }
    }

    public void setPlayerCallback(PlayerCallback listener) {
        // Replaces any earlier callback; release clears it.
        progressListener2 = listener;
    }

    @Override
    public boolean isAutoResume() {
        return false;
    }

    @Override
    public void onExtraClick(IControlView holder, View v) {

    }

    /**
     * Also passed as the support flag when a LiveVideoPlayer is built.
     */
    @Override
    public boolean isSupported() {
        return true;
    }

    /**
     * Supplied by subclasses: 1 and 2 pick the event names used in reporting, and 1, 2, 3 and 5
     * pick the controls delay in scheduleProgress.
     */
    public abstract int getMediaType();

    @Override
    public void setAutoPlay(boolean on) {

    }

    @Override
    public void setVideoStateListener(VideoStateListener t) {

    }

    /**
     * onVideoPrepared and onVideoTimeout are called from onPrepared and progressRunnable,
     * onVideoComplete from dispatchProgressEnd, onVideoError from the posted error handling, and
     * onVideoProgress from updateProgress, with times in milliseconds.
     */
    public interface PlayerCallback {
        void onVideoPrepared();

        void onVideoTimeout();

        void onVideoComplete();

        void onVideoError(int what, String extra);

        void onVideoProgress(long current, long duration);
    }
}
