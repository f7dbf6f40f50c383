// Stand-in for the SDK's video player API (not served): a preloader, which caches the start of a video and says how
// the task ended.
package com.bykv.vk.openvk.component.video.api.preload;

import android.content.Context;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public interface IVideoPreloader {
    void preload(Context context, VideoModel model, PreloadCallback callback);

    interface PreloadCallback {
        void onPreloadSuccess(VideoModel model, int code);

        void onPreloadError(VideoModel model, int code, String message);

        // The whole video is cached; a caller that only waits for the start may leave it out.
        default void onPreloadFinish(VideoModel model, int code) {
        }
    }
}
