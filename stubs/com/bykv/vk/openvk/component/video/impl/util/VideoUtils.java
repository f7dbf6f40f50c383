// Stand-in for the SDK's video helpers (not served): a position as a percentage of a duration.
package com.bykv.vk.openvk.component.video.impl.util;

public class VideoUtils {
    public static int getPercent(long position, long duration) {
        if (duration <= 0L) {
            return 0;
        }
        return (int) Math.min(100L, Math.max(0L, position * 100L / duration));
    }
}
