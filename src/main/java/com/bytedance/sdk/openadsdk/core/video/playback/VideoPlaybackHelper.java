/*
 * Starts loading an ad video, optionally through a plugin first, then hands it to one of two
 * shared preloaders and reports load events. preparePlay is the entry point: it answers at once
 * when there is nothing to preload, and otherwise runs play, moving it to a background task when
 * called on the main thread. play sends the ad JSON to the plugin only for interaction types 7 or
 * 8 with the preload switch on; the plugin callback reaches executePlugin, which writes result
 * codes into the video's report JSON. Every branch that does not throw ends in playFallback,
 * either directly or once the plugin calls back. playFallback sets timeouts, reports, picks a
 * lazily created preloader by player type and wraps the caller's callback so that each outcome is
 * also reported.
 */
package com.bytedance.sdk.openadsdk.core.video.playback;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader.PreloadCallback;
import com.bykv.vk.openvk.component.video.impl.loader.cache.DefaultVideoPreloader;
import com.bytedance.sdk.component.preload.VideoPreloader;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.bridge.PluginResult;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkStatus;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.plugin.PluginEvent;
import com.bytedance.sdk.openadsdk.core.plugin.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.plugin.AdToggleConfig;
import com.bytedance.sdk.openadsdk.core.plugin.PluginCallbackHandler;
import com.bytedance.sdk.openadsdk.core.plugin.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.report.ErrorInfoStats;
import com.bytedance.sdk.openadsdk.report.TaggedTimedLog;
import com.bytedance.sdk.openadsdk.report.EventRequest;
import com.bytedance.sdk.openadsdk.report.VideoErrorStats;
import com.bytedance.sdk.openadsdk.report.VideoLoadStats;
import com.bytedance.sdk.openadsdk.eventstats.VideoReporter;
import com.strings.encoded.runtime.StringDecoder;

import guard.strings.runtime.decode.impl.StringCipher;

import org.json.JSONObject;

/**
 * 视频播放入口工具类
 * 
 * <p>负责视频加载的统一入口，包括插件关口验证、播放器选择和事件上报。
 * 
 * <p>核心功能：
 * <ul>
 *   <li>插件关口验证</li>
 *   <li>按播放器类型选择播放器</li>
 *   <li>统一的事件上报</li>
 *   <li>插件不可用时的回退</li>
 * </ul>
 */
public class VideoPlaybackHelper {
    
    // 播放器实例缓存 - 播放器类型为1时使用
    private static volatile IVideoPreloader primaryPlayer;
    
    // 播放器实例缓存 - 其他播放器类型使用
    private static volatile IVideoPreloader fallbackPlayer;
    
    /**
     * 处理插件回调结果
     */
    public static PluginValueSet handlePluginResult(int pluginId, PluginEvent adEvent, VideoModel videoInfo, 
                                                   PreloadCallback callback, long playStartTime, 
                                                   AdModel adModel) {
        // executePlugin returns null on every path, including after a caught exception, so the
        // plugin callback always receives null from here.
        PluginValueSet result = executePlugin(pluginId, adEvent, videoInfo, callback, playStartTime, adModel);
        return result;
    }

    /**
     * 播放广告
     */
    public static void playAd(VideoModel videoInfo, PreloadCallback callback, AdModel adModel) {
        // Public route into play, used by the background task that preparePlay schedules.
        play(videoInfo, callback, adModel);
    }

    /**
     * 报告广告播放
     */
    public static void reportAdPlay(VideoModel videoInfo, AdModel adModel) {
        // Sends a TaggedTimedLog show event through reportAdShow.
        reportAdShow(videoInfo, adModel);
    }


    /**
     * 报告播放进度
     */
    public static void reportPlayProgress(VideoModel videoInfo, AdModel adModel, long progress) {
        if (!canReport(videoInfo)) {
            return;
        }

        // The ad's interaction type name becomes the log id of the request.
        String logId = AppUtils.getInteractionTypeName(adModel);
        // The other parameters are fixed at null, -1 and -1L; only the video, its player type and
        // the ad model vary between calls.
        JSONObject baseParams = VideoReporter.buildReportParams(
                videoInfo, null, -1, videoInfo.getPlayerType(), adModel, -1L);

        // The preload size is the load start and the given progress is the load end. playFallback
        // passes the elapsed milliseconds since loading began, while notifyBeforePlay passes 0.
        VideoErrorStats videoErrorEvent = new VideoErrorStats();
        videoErrorEvent.setPageUrl(videoInfo.getUrl());
        videoErrorEvent.setLoadStart(videoInfo.getPreloadSize());
        videoErrorEvent.setLoadEnd(progress);
        videoErrorEvent.setVideoInfo(videoInfo.getVideoInfo());
        
        // Cache mode 1 gives a load duration of 1 and any other mode gives 0, so this field works
        // as a flag rather than a measured time.
        if (videoInfo.getCacheMode() == 1) {
            videoErrorEvent.setLoadDuration(1L);
        } else {
            videoErrorEvent.setLoadDuration(0L);
        }

        EventRequest<VideoErrorStats> request = new EventRequest<VideoErrorStats>(adModel, logId, baseParams, videoErrorEvent);
        VideoReporter.reportEventP(request);
    }

    /**
     * 主播放方法，负责播放入口的统一控制
     */
    private static void play(VideoModel videoInfo, PreloadCallback callback, AdModel adModel) {
        try {
            // Wall-clock start time. Every reportResult call on this path measures its elapsed
            // time from it, including the calls made later inside the plugin callback.
            long playStartTime = System.currentTimeMillis();
            
            // 获取广告交互类型
            int interactionType = (adModel != null) ? AppUtils.getInteractionType(adModel) : 0;
            // A null ad model gives interaction type 0, so the plugin route is never taken without
            // an ad.
            boolean isPreloadEnabled = PluginSwitch.isPreloadEnabled();

            // 仅特定交互类型且开关开启时走插件流程
            if (isCompleteState(interactionType) && isPreloadEnabled) {
                // Without service 10003, onPlayFailed records code -6 (the switch is on here) and
                // the video loads directly.
                if (AppContextHolder.getService(10003) == null) {
                    onPlayFailed(videoInfo, callback, adModel, playStartTime, isPreloadEnabled);
                    return;
                }

                // 通过插件进行处理
                AdToggleConfig config = AutoService.get(AdToggleConfig.class);
                // When the config is loaded, the ad JSON goes to the plugin and this method
                // returns. Loading then happens only when the plugin calls handleEvent.
                if (config != null && config.isLoaded()) {
                    JSONObject eventData = new AdStatsReporter().getAdJson(videoInfo);
                                
                    config.invokeWithData(StringDecoder.decode(new byte[]{}, 223), eventData, new
                                    PluginCallbackHandler() {
                                @Override
                                        public PluginValueSet handleEvent(int code, PluginEvent adEvent) {
                                    // Reports the event id (null when there is no event) with the
                                    // same JSON, then lets executePlugin record the result and
                                    // load.
                                    EventReporter.getInstance();
                                    EventReporter.getInstance().reportWithJson(adEvent == null ? null : adEvent.getEventId(),
                                                    eventData);
                                            return handlePluginResult(code, adEvent, videoInfo, callback,
                                                    playStartTime, adModel);
                                        }
                            });
                    return;
                }

                // 插件不可用时直接回退
                reportResult(videoInfo, -1000, -8, StringDecoder.decode(new byte[]{}, 157), null, System.currentTimeMillis() - playStartTime);
                playFallback(videoInfo, callback, adModel);
                return;
                
            }

            // 配置不满足条件时的处理
            onPlayFailed(videoInfo, callback, adModel, playStartTime, isPreloadEnabled);
        } catch (Exception e) {
            // Exceptions are only logged. play itself calls no callback in that case.
            LogUtils.e(StringDecoder.decode(new byte[]{}, 25) + e.getMessage());
        }
    }
    
    /**
     * 设置超时、上报后交给播放器加载
     */
    private static void playFallback(final VideoModel videoInfo, final PreloadCallback playListener, final AdModel adModel) {
        // Six-second connect, read and write timeouts go on the model first, so they stay set even
        // when loading is skipped below.
        videoInfo.setConnectTimeout(6000);
        videoInfo.setReadTimeout(6000);
        videoInfo.setWriteTimeout(6000);

        // With no ad model, both the reportability gate and the pre-load report are skipped and
        // loading goes ahead.
        if (adModel != null) {
            // 满足该条件时不再加载
            if (LiveReportUtils.isReportable(adModel)) {
                // Nothing is loaded here and the caller's callback is never invoked.
                return;
            }
            // Load state 400 sends a show event; any other state sends a completion event sized by
            // the file or the preload size.
            if (videoInfo.getLoadState() == 400) {
                reportAdPlay(videoInfo, adModel);
            } else {
                reportPlayComplete(videoInfo, adModel);
            }
        }

        // elapsedRealtime is monotonic, so the durations reported below are not skewed by
        // wall-clock changes.
        final long startRealTime = SystemClock.elapsedRealtime();
            final long finalVideoStartTime = startRealTime;
        final AdModel finalAdModel = adModel;
        final PreloadCallback listener = playListener;

            // Each method forwards to the caller's callback, if any, before reporting. Reports are
            // sent only when an ad model exists.
            PreloadCallback delegateListener = new PreloadCallback() {
            @Override
            public void onPreloadSuccess(VideoModel model, int code) {
                    PreloadCallback onVideoPlayListener = listener;
                if (onVideoPlayListener != null) {
                        onVideoPlayListener.onPreloadSuccess(model, code);
                }
                if (finalAdModel != null) {
                        // For example, a success 850 ms after the start reports progress 850 as
                        // the load end.
                        long progressTime = SystemClock.elapsedRealtime() - finalVideoStartTime;
                        VideoPlaybackHelper.reportPlayProgress(videoInfo, finalAdModel, progressTime);
                }
                LogUtils.d(StringCipher.decode(new byte[]{}, 72), new Object[0]);
            }

            @Override
            public void onPreloadFinish(VideoModel model, int code) {
                    // The finish event reaches the caller as onPreloadSuccess with the same code,
                    // and is then reported as a show event.
                    PreloadCallback onVideoPlayListener = listener;
                if (onVideoPlayListener != null) {
                        onVideoPlayListener.onPreloadSuccess(model, code);
                }
                if (finalAdModel != null) {
                        VideoPlaybackHelper.reportAdPlay(videoInfo, finalAdModel);
                }
                LogUtils.d(StringDecoder.decode(new byte[]{}, 147), new Object[0]);
            }

            @Override
            public void onPreloadError(VideoModel model, int code, String message) {
                    PreloadCallback onVideoPlayListener = listener;
                if (onVideoPlayListener != null) {
                        onVideoPlayListener.onPreloadError(model, code, message);
                }
                if (finalAdModel != null) {
                        // The failure time and the preloader's code and message go to
                        // reportPlayFailure, which forwards them to reportPlayError.
                        long failureTime = SystemClock.elapsedRealtime() - finalVideoStartTime;
                        VideoPlaybackHelper.reportPlayFailure(videoInfo, finalAdModel, failureTime, code, message);
                }
                LogUtils.d(StringDecoder.decode(new byte[]{}, 101), new Object[0]);
            }
        };

        try {
            videoInfo.getPlayerType();
            // selectPlayer creates or reuses the shared preloader, which then loads with the
            // application context and the wrapping callback.
            selectPlayer(videoInfo).preload(AppContextHolder.getContext(), videoInfo, delegateListener);
        } catch (Exception e) {
            // Exceptions thrown synchronously by selection or preload become onPreloadError with
            // code -1, and are reported with the time spent so far.
            if (playListener != null) {
                LogUtils.d(StringCipher.decode(new byte[]{}, 98), new Object[0]);
                playListener.onPreloadError(videoInfo, -1, e.getMessage());
            }

            if (adModel != null) {
                long errorTime = SystemClock.elapsedRealtime() - startRealTime;
                VideoPlaybackHelper.reportPlayError(videoInfo, adModel, errorTime, -1, e.getMessage());
            }
            LogUtils.e(e);
        }
    }
    
    /**
     * 根据视频信息选择合适的播放器
     */
    private static IVideoPreloader selectPlayer(VideoModel videoInfo) {
        // 根据播放器类型选择播放器
        int playerType = videoInfo.getPlayerType();
        
        // Double-checked lazy creation under the class lock; the volatile fields publish each
        // instance to other threads. Type 1 gets VideoPreloader and any other type, including 0,
        // gets DefaultVideoPreloader. Both instances are shared by all videos.
        if (playerType == 1) {
            if (primaryPlayer == null) {
                synchronized (VideoPlaybackHelper.class) {
                    if (primaryPlayer == null) {
                        primaryPlayer = new VideoPreloader();
                    }
                }
            }
            return primaryPlayer;
        } else {
            if (fallbackPlayer == null) {
                synchronized (VideoPlaybackHelper.class) {
                    if (fallbackPlayer == null) {
                        fallbackPlayer = new DefaultVideoPreloader();
                    }
                }
            }
            return fallbackPlayer;
        }
    }


    /**
     * 执行插件处理逻辑
     */
    private static PluginValueSet executePlugin(int interactionType, PluginEvent adEvent, VideoModel videoConfig, 
                                               PreloadCallback playCallback, long startTime, 
                                               AdModel adModel) {
        // The three null checks record cache codes -2, -3 and -4 in turn, each with preload code
        // -1000, and then load directly.
        try {
            // 检查事件和插件准备状态
            if (adEvent == null) {
                // 插件事件为空
                reportResult(videoConfig, -1000, -2, StringCipher.decode(new byte[]{}, 57), null, System.currentTimeMillis() - startTime);
                playFallback(videoConfig, playCallback, adModel);
                return null;
            }

            PluginResult preloadEvent = adEvent.getResult();
            if (preloadEvent == null) {
                // 预缓存事件为空
                reportResult(videoConfig, -1000, -3, StringCipher.decode(new byte[]{}, 69), null, System.currentTimeMillis() - startTime);
                playFallback(videoConfig, playCallback, adModel);
                return null;
            }

            PluginValueSet resultData = preloadEvent.getValues();
            if (resultData == null) {
                // 插件结果数据为空
                reportResult(videoConfig, -1000, -4, StringCipher.decode(new byte[]{}, 49), null, System.currentTimeMillis() - startTime);
                playFallback(videoConfig, playCallback, adModel);
                return null;
            }

            // 提取插件处理结果数据
            JSONObject responseData = resultData.objectValue(2, JSONObject.class);
            resultData.stringValue(5);
            // Slot 3 is stored as the settings value of the report, and slot 4 gives the error
            // text when the plugin reports failure.
            JSONObject configData = resultData.objectValue(3, JSONObject.class);
            JSONObject errorData = resultData.objectValue(4, JSONObject.class);

            // 提取预缓存结果和错误数据
            int errorCode = -1000;
            // The defaults -1000 / -5 stay in place when the plugin reports failure or slot 2
            // holds no response.
            int errorCodeInt = -5;
            String errorMsg = null;
            // On success, both codes come from the response, with defaults -1 and 200, and the
            // response is cached on the video through AdStatsReporter.
            if (preloadEvent.isSuccess() && responseData != null) {
                errorCode = responseData.optInt(StringCipher.decode(new byte[]{}, 115), -1);
                errorCodeInt = responseData.optInt(StringCipher.decode(new byte[]{}, 151), 200);
                errorMsg = StringDecoder.decode(new byte[]{}, 184);
                AdStatsReporter.cacheAdJson(videoConfig, responseData, errorCode, errorCodeInt);
            }

            // 报告预缓存结果
            String finalErrorMsg = preloadEvent.isSuccess() ? errorMsg : ((errorData != null) ? errorData.toString() : null);

            // For example, a failure with error data records -1000, -5 and that JSON's text; a
            // failure without it records a null message.
            reportResult(videoConfig, errorCode, errorCodeInt,
                    finalErrorMsg,
                    configData, 
                    System.currentTimeMillis() - startTime);

            // Loading goes ahead whatever the plugin's outcome.
            playFallback(videoConfig, playCallback, adModel);

        } catch (Exception e) {
            // If an exception is caught before the load step, this method neither loads nor
            // reports.
            e.getMessage();
        }
        return null;
    }
    
    /**
     * 插件不可用时的处理逻辑
     * @param finalPlayer 目标视频
     * @param playCallback 播放回调
     * @param adModel 广告数据
     * @param startTime 播放开始时间
     * @param isPreloadEnabled 预加载是否启用
     */
    private static void onPlayFailed(VideoModel finalPlayer, PreloadCallback playCallback, 
                                    AdModel adModel, long startTime, boolean isPreloadEnabled) {
        // -6 whenever the preload switch is on (the service is missing, or the interaction type is
        // not 7 or 8); -9 when the switch is off.
        int errorCode = isPreloadEnabled ? -6 : -9;
        reportResult(finalPlayer, -1000, errorCode, StringCipher.decode(new byte[]{}, 191),
                null, System.currentTimeMillis() - startTime);
        playFallback(finalPlayer, playCallback, adModel);
    }
    
    /**
     * 播放开始前的通知处理
     * @param finalPlayer 目标视频
     * @param playCallback 播放回调
     * @param adModel 广告数据
     */
    private static void notifyBeforePlay(VideoModel finalPlayer, PreloadCallback playCallback, 
                                        AdModel adModel) {
        // Code -100 reports success to the caller without any loading taking place.
        if (playCallback != null) {
            playCallback.onPreloadSuccess(finalPlayer, -100);
        }
        
        // A zero-progress report is sent only for interaction types 3, 4, 7 and 8.
        if (adModel != null && 
            (isCompleteState(AppUtils.getInteractionType(adModel)) || isErrorState(AppUtils.getInteractionType(adModel)))) {
            reportPlayProgress(finalPlayer, adModel, 0L);
        }
    }
    
    /**
     * 检查交互类型是否为 7 或 8
     * @param interactionType 交互类型
     * @return true表示完整状态
     */
    private static boolean isCompleteState(int interactionType) {
        return interactionType == 8 || interactionType == 7;
    }

    /**
     * 检查交互类型是否为 3 或 4
     * @param interactionType 交互类型
     * @return true表示类型匹配
     */
    private static boolean isErrorState(int interactionType) {
        return interactionType == 3 || interactionType == 4;
    }
    
    /**
     * 是否允许上报，当前始终允许
     * @param videoInfo 视频数据
     * @return true表示允许上报
     */
    private static boolean canReport(VideoModel videoInfo) {
        return true;
    }

    /**
     * 报告播放结果统计信息
     */
    private static void reportResult(VideoModel videoConfig, int preloadCode, int cacheCode, String errorMsg, JSONObject settings, long preloadResultTime) {
        // Puts six values into the JSON that getReportJson returns; this method itself sends
        // nothing. Exceptions from put are ignored, so any later keys may be left unwritten.
        JSONObject globalETData = videoConfig.getReportJson();
        try {
            globalETData.put(StringDecoder.decode(new byte[]{}, 56), preloadCode);
            globalETData.put(StringDecoder.decode(new byte[]{}, 21), cacheCode);
            globalETData.put(StringCipher.decode(new byte[]{}, 57), errorMsg);
            globalETData.put(StringDecoder.decode(new byte[]{}, 60), SdkStatus.current());
            globalETData.put(StringCipher.decode(new byte[]{}, 18), settings);
            globalETData.put(StringCipher.decode(new byte[]{}, 236), preloadResultTime);
        } catch (Exception e) {
            e.getMessage();
        }
    }
            
    /**
     * 报告播放失败
     */
    public static void reportPlayFailure(VideoModel videoInfo, AdModel adModel, long progress, int errorCode, String errorMsg) {
        // Same arguments as reportPlayError, with progress passed as its load duration.
        reportPlayError(videoInfo, adModel, progress, errorCode, errorMsg);
    }
    
    /**
     * 处理播放前准备
     */
    public static void preparePlay(final VideoModel video, final PreloadCallback playListener) {
        // A null video still gets a -100 success callback, and no report is sent because there is
        // no ad model.
        if (video == null) {
            notifyBeforePlay(null, playListener, null);
            return;
        }
        
        video.getPreloadSize();
        video.isCacheWholeFile();
        final AdModel adModel = getAdInfo(video);
        
        // For example, preload size 0 without whole-file caching answers at once; size 0 with
        // whole-file caching still loads.
        if (video.getPreloadSize() <= 0 && !video.isCacheWholeFile()) {
            notifyBeforePlay(video, playListener, adModel);
            return;
        }
        
        // On the main thread, play runs through TaskExecutor in a named runnable; on any other
        // thread it runs inline. Either way it does not run on the main thread from here.
        if (TaskExecutor.isMainThread()) {
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 40)) {
                @Override
                public void run() {
                    playAd(video, playListener, adModel);
                }
            });
        } else {
            play(video, playListener, adModel);
        }
    }
    
    /**
     * 从视频对象中获取广告数据
     */
    public static AdModel getAdInfo(VideoModel video) {
        if (video == null) {
            return null;
        }

        // A missing extra, or one that is not an AdModel, yields null, which later disables all
        // reporting for this video.
        Object adModel = video.getExtra(StringDecoder.decode(new byte[]{}, 16));
        
        return (adModel instanceof AdModel) ? (AdModel) adModel : null;
    }

    /**
     * 报告广告展示
     */
    private static void reportAdShow(VideoModel videoInfo, AdModel adModel) {
        if (!canReport(videoInfo)) {
            return;
        }

        String logId = AppUtils.getInteractionTypeName(adModel);

        JSONObject baseParams = VideoReporter.buildReportParams(
            videoInfo, null, -1, videoInfo.getPlayerType(), adModel, -1L);

        // The show event carries only the URL, the preload size and the video info.
        TaggedTimedLog videoShowEvent = new TaggedTimedLog(videoInfo.getUrl(), videoInfo.getPreloadSize());
        videoShowEvent.setVideoInfo(videoInfo.getVideoInfo());

        EventRequest<TaggedTimedLog> request = new EventRequest<TaggedTimedLog>(adModel, logId, baseParams, videoShowEvent);

        VideoReporter.reportEventB(request);
    }

    /**
     * 报告播放完成
     */
    private static void reportPlayComplete(VideoModel videoInfo, AdModel adModel) {
        if (!canReport(videoInfo)) {
            return;
        }
        
        // For example, a whole-file cache of a 5,000,000-byte file reports 5,000,000; otherwise
        // the preload size is reported.
        long reportProgress = videoInfo.isCacheWholeFile() ? videoInfo.getFileSize() : videoInfo.getPreloadSize();
        
        String logId = AppUtils.getInteractionTypeName(adModel);
        
        JSONObject baseParams = VideoReporter.buildReportParams(
            videoInfo, null, -1, videoInfo.getPlayerType(), adModel, -1L);

        VideoLoadStats videoCompleteEvent = new VideoLoadStats(videoInfo.getUrl(), reportProgress);
        videoCompleteEvent.setVideoInfo(videoInfo.getVideoInfo());

        EventRequest<VideoLoadStats> request = new EventRequest<VideoLoadStats>(adModel, logId, baseParams, videoCompleteEvent);

        VideoReporter.reportEventN(request);
    }
    
    /**
     * 报告播放错误
     */
    private static void reportPlayError(VideoModel videoInfo, AdModel adModel, long loadDuration, int failureCode, String message) {
        if (!canReport(videoInfo)) {
            return;
        }
        
        String logId = AppUtils.getInteractionTypeName(adModel);
        
        JSONObject baseParams = VideoReporter.buildReportParams(
            videoInfo, null, -1, videoInfo.getPlayerType(), adModel, -1L);

        ErrorInfoStats errorEvent = new ErrorInfoStats();
        errorEvent.setTag(videoInfo.getUrl());
        // The preload size goes into the duration field and the elapsed load time into the
        // timestamp field.
        errorEvent.setDurationMs((long) videoInfo.getPreloadSize());
        errorEvent.setTimestamp(loadDuration);
        errorEvent.setCode(failureCode);
        // A null or empty message becomes an empty label, and the message field is always empty.
        errorEvent.setLabel(TextUtils.isEmpty(message) ? "" : message);
        errorEvent.setMessage("");
        errorEvent.setVideoInfo(videoInfo.getVideoInfo());

        EventRequest<ErrorInfoStats> request = new EventRequest<ErrorInfoStats>(adModel, logId, baseParams, errorEvent);

        VideoReporter.reportEventFc(request);
    }
}
