// Stand-in for the video engine's preload service start (the video engine is not rebuilt): with no engine loaded,
// there is nothing to start, and the preloads go through VideoPlaybackHelper's preloaders.
package com.bykv.vk.openvk.component.video.preload;

public class VideoPreloader {
    public static void prepare() {
    }
}
