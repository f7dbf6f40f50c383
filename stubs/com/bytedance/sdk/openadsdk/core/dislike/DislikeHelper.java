// Stand-in for the missing part of the ad SDK: DislikeHelper, which prepares the dislike (feedback) options
// before AdModel hands out its DislikeGroup; this stand-in has nothing to prepare.
package com.bytedance.sdk.openadsdk.core.dislike;

public class DislikeHelper {
    public static void init() {
    }
}
