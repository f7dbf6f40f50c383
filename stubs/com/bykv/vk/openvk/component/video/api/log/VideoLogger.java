// Stand-in for the missing part of the ad SDK: VideoLogger, with the members the tree's files use.
package com.bykv.vk.openvk.component.video.api.log;

public class VideoLogger {
    public static void enableDebug() {
    }
}
