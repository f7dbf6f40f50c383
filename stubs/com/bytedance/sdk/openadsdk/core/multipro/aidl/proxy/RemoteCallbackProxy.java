// Stand-in for the missing part of the ad SDK: RemoteCallbackProxy, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.multipro.aidl.proxy;

public interface RemoteCallbackProxy {
    default void release() {
    }
}
