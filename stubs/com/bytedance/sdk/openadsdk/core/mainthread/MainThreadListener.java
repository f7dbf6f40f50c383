// Stand-in for the missing part of the ad SDK: MainThreadListener, a load callback that hands its answers to the main
// thread, and when it was made.
package com.bytedance.sdk.openadsdk.core.mainthread;

public interface MainThreadListener {
    long getCreatedAt();
}
