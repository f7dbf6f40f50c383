// Stand-in for the missing part of the ad SDK: VideoLogger, with the members the tree's files use.
package com.bykv.vk.openvk.component.video.api.log;

import android.util.Log;

import java.util.Arrays;

public class VideoLogger {
    public static void log(String tag, Object... parts) {
        Log.d(tag, Arrays.toString(parts));
    }

    public static void enableDebug() {
    }
}
