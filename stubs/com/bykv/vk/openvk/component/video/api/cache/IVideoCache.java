// Stand-in for the ad SDK's video cache interface (not served): a cache under one root directory, with its four
// working directories and what it holds of a video.
package com.bykv.vk.openvk.component.video.api.cache;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;

public interface IVideoCache {
    void setRootDir(String rootDir);

    // Sets the cache up once its root is set; a cache whose directories are made on first use has nothing to do.
    default void init() {
    }

    void release();

    String getTaskDir();

    String getSegmentDir();

    String getPreloadDir();

    String getFileDir();

    boolean isCacheComplete(VideoModel model);

    long getCachedSize(VideoModel model);
}
