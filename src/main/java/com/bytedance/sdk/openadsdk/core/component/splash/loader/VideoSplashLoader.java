/*
 * Loads a video splash ad and reports through a SplashLoadCallback, succeeding early whenever the
 * video can be shown without waiting. loadAd validates the video info and file name, builds a
 * VideoRequest from the ad model, and then tries four steps in order. The first is a complete
 * cache hit. The second is a block on non-Wi-Fi networks for flagged slots. The third is preload
 * type 3, which succeeds without downloading. The last is a real preload through preloadVideo.
 * Failures use result code 2 on a SplashResult shared by all calls.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.guard.strings.runtime.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.model.VideoRequest;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;
import com.bykv.vk.openvk.component.video.preload.VideoPreloader;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.splash.base.controller.SplashLoadCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.base.strategy.SplashLoadStrategy;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashAd;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashParams;
import com.bytedance.sdk.openadsdk.core.component.splash.base.model.SplashResult;
import com.bytedance.sdk.openadsdk.core.log.LogManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoPlaybackHelper;
import com.bytedance.sdk.openadsdk.platform.VideoCache;

import guard.text.runtime.cipher.bytes.ByteStringDecoder;

/**
 * 视频开屏广告加载
 */
public class VideoSplashLoader implements SplashLoadStrategy {
    
    /**
     * The result is shared by all calls. It is marked ready before any check runs, so every
     * failure, including those reported by preloadVideo, carries ready as true.
     */
    private SplashResult result = new SplashResult();
    
    private void loadAd(final SplashParams params, final SplashLoadCallback<SplashAd, SplashResult> callback) {
        // A null params or callback returns without any callback.
        if (params == null) {
            return;
        }
        
        if (callback == null) {
            return;
        }
        
        result.setLoading(params.getSplashType());
        result.setAdModel(params.getAdModel());
        
        int slotId = params.getSlotId();
        
        VideoInfo video = params.getVideoModel();
        
        result.setReady(true);
        
        if (video == null) {
            result.setResultCode(2);
            result.setErrorMessage(StringDecoder.decode(new byte[]{}, 112));
            
            callback.onFailure(result);
            return;
        }
        
        String videoUrl = video.getVideoPath();
        
        if (TextUtils.isEmpty(videoUrl)) {
            result.setResultCode(2);
            result.setErrorMessage(StringDecoder.decode(new byte[]{}, 154));
            
            callback.onFailure(result);
            return;
        }
        
        String fileHash = video.getVideoName();
        // The file name is the video name, or a digest of the video URL when that name is empty;
        // if this still gives an empty name, the load fails with code 2.
        String filename = TextUtils.isEmpty(fileHash) ? CodecUtils.digest(videoUrl) : fileHash;
        
        if (TextUtils.isEmpty(filename)) {
            result.setResultCode(2);
            result.setErrorMessage(ByteStringDecoder.decode(new byte[]{}, 114));
            
            callback.onFailure(result);
            return;
        }
        
        LogManager.error(StringDecoder.decode(new byte[]{}, 64), ByteStringDecoder.decode(new byte[]{}, 245));
        
        AdModel model = params.getAdModel();
        
        // A null ad model returns here without calling back, even though the earlier checks
        // passed.
        if (model == null) {
            return;
        }
        
        boolean isVideo = params.isVideo();
        
        // Cache mode is set to 1, and a preload size of zero is replaced by a fixed default before
        // the request is built.
        video.setCacheMode(1);
        
        if (video.getPreloadSize() == 0) {
            video.setPreloadSize(307200);
        }
        
        VideoRequest videoRequest;
        
        // The request type is 2 for video params and 3 otherwise; the ad model is then attached to
        // the request as an extra.
        if (isVideo) {
            videoRequest = VideoInfoHolder.buildRequest(2, model);
        } else {
            videoRequest = VideoInfoHolder.buildRequest(3, model);
        }
        
        videoRequest.putExtra(ByteStringDecoder.decode(new byte[]{}, 107), model);
        
        // Uses elapsed realtime so the reported duration is unaffected by wall-clock changes.
        long startTime = SystemClock.elapsedRealtime();
        
        /*判断是否有缓存*/
        boolean isCached = VideoCache.getCache(model.getPlayerType()).isCacheComplete(videoRequest);
        
        // On a complete cache hit the ad succeeds at once, marked valid and from cache. Only after
        // the callback is the request flagged as a cache hit and the time since startTime
        // reported.
        if (isCached) {
            SplashAd splashAd = new SplashAd(params.getAdModel(), params.getSplashType());
            
            splashAd.setValid(true);
            splashAd.setFromCache(true);
            splashAd.setDownloadResponse(params.getDownloadResponse());
            splashAd.setExtraInfo(params.getExtra());
            
            callback.onSuccess(splashAd);
            
            videoRequest.setCacheHit(1);
            
            VideoPlaybackHelper.reportPlayProgress(videoRequest, model, SystemClock.elapsedRealtime() - startTime);
            
            return;
        }
        
        // When the flag for this slot id is set and the device is not on Wi-Fi, the load fails
        // instead of starting a download.
        boolean slotBlocked = AppContextHolder.getInstance().isEnabledFor(String.valueOf(slotId));
        
        if (slotBlocked && !NetworkUtils.isWifi(AppContextHolder.getContext())) {
            result.setResultCode(2);
            result.setErrorMessage(ByteStringDecoder.decode(new byte[]{}, 127));
            
            callback.onFailure(result);
            
            return;
        }
        
        // Preload type 3 succeeds without downloading; the download response from params is then
        // replaced by one built from the ad model.
        if ((params.getAdModel() != null) && (params.getAdModel().getPreloadType() == 3)) {
            SplashAd splashAd = new SplashAd(params.getAdModel(), params.getSplashType());
            splashAd.setValid(true);
            splashAd.setFromCache(false);
            splashAd.setDownloadResponse(params.getDownloadResponse());
            splashAd.setExtraInfo(params.getExtra());
            splashAd.setDownloadResponse(VideoInfoHolder.createDownloadResponse(params.getAdModel()));
            
            callback.onSuccess(splashAd);
            
            return;
        }
        
        // Prepares the video preloader before the request is handed to preloadVideo.
        VideoPreloader.prepare();
        
        preloadVideo(videoRequest, params, params.getAdModel(), callback); /*开启播放缓存*/
    }
    
    @Override
    public void load(SplashParams params, SplashLoadCallback<SplashAd, SplashResult> callback) {
        loadAd(params, callback);
    }
    
    private void preloadVideo(final VideoRequest videoModel, final SplashParams params, final AdModel model,
            final SplashLoadCallback<SplashAd, SplashResult> callback) {
        // Any null argument, or a model that yields no primary video info, returns without calling
        // back.
        if (model == null) {
            return;
        }
        
        if (callback == null) {
            return;
        }
        
        if (params == null) {
            return;
        }
        
        if (videoModel == null) {
            return;
        }
        
        if (VideoInfoHolder.getOrCreatePrimary(model) == null) {
            return;
        }
        
        // The preload callback turns success into a valid, not-from-cache ad and an error into
        // failure code 2; the progress and message values are not used.
        VideoPlaybackHelper.preparePlay(videoModel, new IVideoPreloader.PreloadCallback() {
            
            @Override
            public void onPreloadSuccess(VideoModel request, int progress) {
                if (callback != null) {
                    SplashAd splashAd = new SplashAd(params.getAdModel(), params.getSplashType());
                    
                    splashAd.setValid(true);
                    splashAd.setFromCache(false);
                    splashAd.setDownloadResponse((DownloadResponse) null);
                    splashAd.setDownloadResponse(params.getDownloadResponse());
                    splashAd.setExtraInfo(params.getExtra());
                    
                    callback.onSuccess(splashAd);
                }
            }
            
            @Override
            public void onPreloadError(VideoModel request, int progress, String message) {
                if (callback != null) {
                    result.setResultCode(2);
                    result.setErrorMessage(ByteStringDecoder.decode(new byte[]{}, 151));
                    
                    callback.onFailure(result);
                }
            }
            
        });
    }
    
}
