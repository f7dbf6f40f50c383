// Stand-in for the video engine (not served and not rebuilt): a video cached under a key is the file of that name in
// the cache directory, taken as the whole video; a preload task fails, as no engine is loaded to fetch.
package com.bykv.vk.component.ttvideo;

import java.io.File;

public class TTVideoEngine {
    // What is cached of the video, or null when nothing is.
    public static DataLoaderHelper.DataLoaderCacheInfo getCacheInfoByFilePath(String key, String dir) {
        if (key == null || dir == null) {
            return null;
        }
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        DataLoaderHelper.DataLoaderCacheInfo info = new DataLoaderHelper.DataLoaderCacheInfo();
        info.mCacheSizeFromZero = file.length();
        info.mMediaSize = file.length();
        return info;
    }

    // No engine is loaded to fetch the video: the task fails (key 3).
    public static void addTask(PreloaderURLItem item) {
        if (item.getCallBackListener() != null) {
            item.getCallBackListener().preloadItemInfo(new PreLoaderItemCallBackInfo(3));
        }
    }
}
