// Stand-in for the missing part of the ad SDK: VideoBundle, a plain holder of the video figures AdModel writes out.
package com.bytedance.sdk.openadsdk.core.settings;

public class VideoBundle {
    public int type;
    public int width;
    public int height;
    public double duration;
    public long size;
    public float ratio;
}
