/*
 * Downloads an ad's video into VideoCache's preload directory and reports each outcome as an
 * event. preload records a start time in startTimes keyed by the ad, then hands the URL and target
 * file to a CacheDownloader. Both download callbacks call the optional PreloadCallback and then
 * reportResult, and reportEvent removes that start time to compute how long the download took. Ads
 * for which LiveReportUtils.isReportable holds are skipped without a callback or an event.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import app.util.text.helper.MiscHelper;
import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.CacheDownloader;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveReportUtils;
import com.bytedance.sdk.openadsdk.platform.VideoCache;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 激励视频文件预加载
 */
public class RewardVideoPreloader {
    /**
     * Synchronized map from ad to elapsedRealtime start; a second preload of an equal ad before
     * its report overwrites the earlier start time.
     */
    private static final Map<AdModel, Long> startTimes = MiscHelper.newSyncMap();

    private static void reportEvent(boolean isReward, boolean success, AdModel model, long videoSize, String msg) {
        Long startTime = startTimes.remove(model);
        // A start of 5000 and a current time of 7500 give 2500; with no recorded start, as when
        // reportResult is called outside preload, the duration is 0.
        long duration = startTime == null ? 0 : SystemClock.elapsedRealtime() - startTime;
        String tag = success ? OO.oo0oOoOO(new byte[]{}, 44)
                : oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 69);
        // The message travels only on failure; on success, or when msg is null, null is passed
        // instead.
        Map<String, Object> extra = AppUtils.buildTrackMap(success, model, duration, videoSize, success || msg == null ? null : msg);
        // The event label depends on isReward, and the tag chosen just above depends on success.
        AdEventReporter.sendMapEvent(
                model,
                isReward ?
                        oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 135)
                        : OO.oo0oOoOO(new byte[]{}, 202),
                tag, extra);
    }

    /**
     * Public entry point that behaves exactly like reportEvent, including consuming any start time
     * recorded for the ad.
     */
    public static void reportResult(boolean isReward, boolean success, AdModel model, long videoSize, String msg) {
        reportEvent(isReward, success, model, videoSize, msg);
    }

    public static void preload(boolean isReward, AdModel adModel, PreloadCallback<Object> callback) {
        if (LiveReportUtils.isReportable(adModel)) {
            return;
        }
        // Recorded before any later exit so every report from this call can compute a duration.
        startTimes.put(adModel, SystemClock.elapsedRealtime());
        if (!TextUtils.isEmpty(VideoInfoHolder.getVideoId(adModel))) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            String msg = oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 41);
            reportEvent(isReward, false, adModel, -1, msg);
            return;
        }
        String videoUrl = VideoInfoHolder.getVideoId(adModel);
        // The file name comes from the ad's video name, and the directory comes from the cache
        // chosen by the player type.
        File videoFile = getVideoFile(VideoInfoHolder.getVideoName(adModel), adModel.getPlayerType());
        CacheDownloader videoDownloader = HttpClientProvider.getInstance().getClient().newDownloader();
        videoDownloader.setUrl(videoUrl);
        // Parent and name are passed separately so the downloader writes to exactly this file.
        videoDownloader.setFileInfo(videoFile.getParent(), videoFile.getName());
        videoDownloader.execute(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest request, DownloadResponse response) {
                // Success needs the success flag and a file that exists on disk; any other
                // response counts as a failure but still reports its size and message.
                if (response.isSuccess() && response.getFile() != null && response.getFile().exists()) {
                    if (callback != null) {
                        callback.onResult(true, null);
                    }
                    LogUtils.log(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 116), OO.oo0oOoOO(new byte[]{}, 88));
                    reportResult(isReward, true, adModel, response.getFileSize(), response.getMessage());
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                    LogUtils.log(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 205), OO.oo0oOoOO(new byte[]{}, 99));
                    reportResult(isReward, false, adModel, response.getFileSize(), response.getMessage());
                }
            }

            @Override
            public void onFailure(BaseRequest request, IOException e) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
                LogUtils.log(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 27), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 61));
                // A size of -2 marks an I/O failure, distinct from the -1 sent by the early exit
                // above.
                reportResult(isReward, false, adModel, -2, e.getMessage());
            }
        });
    }

    /**
     * Resolves the key under the preload directory of the VideoCache selected by dirType.
     */
    private static File getVideoFile(String key, int dirType) {
        return new File(VideoCache.getCache(dirType).getPreloadDir(), key);
    }

    /**
     * Receives the outcome of a preload; every call in this class passes null as the value.
     */
    public interface PreloadCallback<T> {
        void onResult(boolean success, T value);
    }
}
