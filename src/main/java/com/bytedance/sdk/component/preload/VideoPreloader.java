/*
 * Submits one video preload task to the engine, deciding how many bytes to fetch and whether the
 * existing cache already covers them. The cache-hit flag is set on the model before the task is
 * queued. Engine callbacks are forwarded to the caller and tallied in static counters shared by
 * every instance and every task. One static lock, also exposed through getLock, guards both the
 * submission count and callback handling.
 */
package com.bytedance.sdk.component.preload;

import android.content.Context;

import com.strings.crypto.util.StringDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.IPreLoaderItemCallBackListener;
import com.bykv.vk.component.ttvideo.PreLoaderItemCallBackInfo;
import com.bykv.vk.component.ttvideo.PreloaderURLItem;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.log.VideoLogger;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;

import textcodec.runtime.core.cipher.impl.StringCipher;

public class VideoPreloader implements IVideoPreloader {
    /**
     * volatile makes updates visible across threads, but the increments still need the lock
     * because ++ is not atomic.
     */
    public volatile static int taskCount = 0;
    public volatile static int successCount = 0;
    public volatile static int errorCount = 0;
    public volatile static int finishCount = 0;
    private static Object lock = new Object();

    public static Object getLock() {
        return lock;
    }

    @Override
    public void preload(Context context, final VideoModel model, final PreloadCallback callback) {
        // Integer.MAX_VALUE serves as the whole-file request size. For example, default 300000
        // with no custom size stays 300000.
        long preloadSize = model.getPreloadSize();
        if (model.isCacheWholeFile()) {
            preloadSize = Integer.MAX_VALUE;
        }
        int tmpPreloadSize = model.getCustomPreloadSize();
        // A positive custom size always replaces the value, even when whole-file caching was
        // requested. For example, custom 800000 with file size 600000 becomes whole-file, while
        // custom 200000 stays 200000.
        if (tmpPreloadSize > 0 && (preloadSize = tmpPreloadSize) >= model.getFileSize()) {
            preloadSize = Integer.MAX_VALUE;
        }
        DataLoaderHelper.DataLoaderCacheInfo cacheInfo = TTVideoEngine.getCacheInfoByFilePath(model.getCacheKey(), model.getCacheDir());
        VideoLogger.log(StringDecoder.decode(new byte[]{}, 5), StringCipher.decode(new byte[]{}, 97), 0, StringCipher.decode(new byte[]{}, 114), preloadSize);
        boolean isCacheComplete = false;
        if (cacheInfo != null) {
            // For whole-file requests, the cache is complete once the prefix reaches either the
            // model's file size or the engine's media size, whichever is met first.
            if (preloadSize == Integer.MAX_VALUE) {
                isCacheComplete = cacheInfo.mCacheSizeFromZero >= model.getFileSize()
                        || cacheInfo.mCacheSizeFromZero >= cacheInfo.mMediaSize;
            } else {
                isCacheComplete = cacheInfo.mCacheSizeFromZero >= preloadSize;
            }
            VideoLogger.log(StringCipher.decode(new byte[]{}, 224), StringCipher.decode(new byte[]{}, 151), cacheInfo.mCacheSizeFromZero, StringDecoder.decode(new byte[]{}, 212), cacheInfo.mMediaSize, StringCipher.decode(new byte[]{}, 26), isCacheComplete ? 1 : 0);
        }
        // The hit flag is 0 when the engine has no cache info for the key.
        model.setCacheHit(isCacheComplete ? 1 : 0);

        // The task carries the cache key, the computed size, a single-URL array and the cache
        // directory.
        final PreloaderURLItem item = new PreloaderURLItem(model.getCacheKey(), null, preloadSize, new String[]{model.getUrl()}, model.getCacheDir());

        item.setCallBackListener(new IPreLoaderItemCallBackListener() {
            @Override
            public void preloadItemInfo(PreLoaderItemCallBackInfo info) {
                // Holding the shared lock serializes callbacks from all tasks, so counter updates
                // and caller notifications never interleave.
                synchronized (getLock()) {
                    if (info == null) {
                        return;
                    }
                    int cbKey = info.getKey();

                    VideoLogger.log(StringCipher.decode(new byte[]{}, 193), StringCipher.decode(new byte[]{}, 222),  cbKey, StringCipher.decode(new byte[]{}, 190), model.getCacheKey());

                    // Only keys 2, 3 and 5 are forwarded, as success, error and finish; other keys
                    // are just logged. Counters rise even when no callback was given.
                    switch (cbKey) {
                        case 2:
                            if (callback != null) {
                                callback.onPreloadSuccess(model, info.getKey());
                            }
                            successCount++;
                            break;
                        case 3:
                            if (callback != null) {
                                callback.onPreloadError(model, info.getKey(), StringCipher.decode(new byte[]{}, 167));
                            }
                            errorCount++;
                            break;
                        case 5:
                            if (callback != null) {
                                callback.onPreloadFinish(model, info.getKey());
                            }
                            finishCount++;
                            break;
                        default:
                            break;
                    }
                    // Logs the submitted count against the sum of completed outcomes, which can
                    // fall short of taskCount while tasks are still running.
                    VideoLogger.log(StringCipher.decode(new byte[]{}, 17), StringCipher.decode(new byte[]{}, 171), taskCount, StringDecoder.decode(new byte[]{}, 214), successCount + errorCount + finishCount, StringCipher.decode(new byte[]{}, 244), successCount, StringCipher.decode(new byte[]{}, 138), errorCount, StringDecoder.decode(new byte[]{}, 40), finishCount);
                }
            }
        });

        VideoLogger.log(StringCipher.decode(new byte[]{}, 70), StringDecoder.decode(new byte[]{}, 3), model.getCacheKey(), StringCipher.decode(new byte[]{}, 179), model.getUrl(), StringDecoder.decode(new byte[]{}, 223), model.isEnabled(), StringDecoder.decode(new byte[]{}, 236), model.getPreloadSize(), StringDecoder.decode(new byte[]{}, 118), model.getCacheDir());

        // The count is raised under the same lock as the callbacks and before addTask. A callback
        // that fires immediately therefore never sees more outcomes than submitted tasks.
        synchronized (lock) {
            taskCount++;
        }
        TTVideoEngine.addTask(item);

        VideoLogger.log(StringCipher.decode(new byte[]{}, 12), StringCipher.decode(new byte[]{}, 232), model.getCacheKey());
    }
}
