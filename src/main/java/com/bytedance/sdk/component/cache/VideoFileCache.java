/*
 * Builds four cache subdirectory paths under a settable root directory and checks whether a
 * video's cache has reached a required size. Each getter builds its path on first use, creates the
 * directory if it is absent, and keeps the path until setRootDir receives a different root.
 * setRootDir should therefore be called before any getter, or the paths are built from a null
 * root. isCacheComplete stores the engine-reported cached size in shared state, and getCachedSize
 * later returns that value whatever model it is given.
 */
package com.bytedance.sdk.component.cache;

import android.text.TextUtils;

import com.strings.crypto.util.StringDecoder;
import com.bykv.vk.component.ttvideo.DataLoaderHelper;
import com.bykv.vk.component.ttvideo.TTVideoEngine;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.cache.IVideoCache;

import java.io.File;

import textcodec.runtime.core.cipher.impl.StringCipher;

public class VideoFileCache implements IVideoCache {
    /**
     * The four directory names are fixed per instance and are joined to rootDir by the getters
     * below.
     */
    private String taskDirName = StringDecoder.decode(new byte[]{}, 93);
    private String segmentDirName = StringDecoder.decode(new byte[]{}, 178);
    private String preloadDirName = StringCipher.decode(new byte[]{}, 8);
    private String fileDirName = StringCipher.decode(new byte[]{}, 25);
    private String cachedTaskDir = null;
    private String taskDir = null;
    private String segmentDir = null;
    private String preloadDir = null;
    private String fileDir = null;
    /**
     * Written only by isCacheComplete when cache info exists, so it holds the result of the most
     * recent successful lookup.
     */
    private long cachedSize;
    private String rootDir = null;

    @Override
    public void release() {
    }

    @Override
    public String getTaskDir() {
        // The null check makes the path and mkdirs run only once per root; setRootDir resets this
        // field to force a rebuild.
        if (taskDir == null) {
            taskDir = rootDir + File.separator + taskDirName;
            File file = new File(taskDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return taskDir;
    }

    @Override
    public String getSegmentDir() {
        if (segmentDir == null) {
            segmentDir = rootDir + File.separator + segmentDirName;
            File file = new File(segmentDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return segmentDir;
    }

    @Override
    public String getPreloadDir() {
        if (preloadDir == null) {
            preloadDir = rootDir + File.separator + preloadDirName;
            File file = new File(preloadDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return preloadDir;
    }

    @Override
    public String getFileDir() {
        if (fileDir == null) {
            fileDir = rootDir + File.separator + fileDirName;
            File file = new File(fileDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return fileDir;

    }

    @Override
    public void setRootDir(String rootDir) {
        // Memoized paths are cleared only when a non-empty earlier root differs from the new one,
        // so the first call or repeating the same root keeps them.
        if (!TextUtils.isEmpty(this.rootDir)) {
            if (!this.rootDir.equals(rootDir)) {
                cachedTaskDir = null;
                taskDir = null;
                segmentDir = null;
                preloadDir = null;
                fileDir = null;
            }
        }
        this.rootDir = rootDir;
    }

    @Override
    public boolean isCacheComplete(VideoModel model) {
        // Asks the engine how much of this key's file is cached in the model's cache directory;
        // with no info the result is false.
        DataLoaderHelper.DataLoaderCacheInfo cacheInfo = TTVideoEngine.getCacheInfoByFilePath(model.getCacheKey(), model.getCacheDir());
        if (cacheInfo != null) {
            boolean isCacheFile = model.isCacheWholeFile();
            cachedSize = cacheInfo.mCacheSizeFromZero;
            // A positive custom preload size overrides the default one, e.g. custom 0 and default
            // 500000 give 500000.
            int preloadSize = model.getCustomPreloadSize() > 0 ? model.getCustomPreloadSize() : model.getPreloadSize();
            // When the whole file is to be cached, the full file size is the threshold instead of
            // the preload size.
            int threshold = isCacheFile ? (int) model.getFileSize() : preloadSize;
            // Only bytes cached contiguously from offset zero count, so a fragment cached later in
            // the file does not satisfy the threshold.
            if (cacheInfo.mCacheSizeFromZero >= threshold) {
                return true;
            }
        }
        return false;
    }

    @Override
    public long getCachedSize(VideoModel model) {
        return cachedSize;
    }
}
