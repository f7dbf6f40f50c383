// Stand-in for the SDK's own video preloader (not served; the video engine is not rebuilt): a video cached in full
// under its key is there already; anything else fails, as no engine is loaded to fetch it.
package com.bykv.vk.openvk.component.video.impl.loader.cache;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.preload.IVideoPreloader;

import java.io.File;

public class DefaultVideoPreloader implements IVideoPreloader {
    @Override
    public void preload(Context context, VideoModel model, PreloadCallback callback) {
        if (callback == null) {
            return;
        }
        File file = model.getCacheKey() == null ? null : new File(model.getCacheDir(), model.getCacheKey());
        if (file != null && file.isFile() && file.length() >= model.getFileSize()) {
            callback.onPreloadFinish(model, 0);
        } else {
            callback.onPreloadError(model, -1, "no video engine");
        }
    }
}
