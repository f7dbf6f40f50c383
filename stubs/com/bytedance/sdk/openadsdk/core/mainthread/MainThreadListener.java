// Stand-in for the missing part of the ad SDK: MainThreadListener, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.mainthread;

public interface MainThreadListener {
}
