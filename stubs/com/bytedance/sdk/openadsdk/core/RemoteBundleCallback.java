// Stand-in for the missing part of the ad SDK: RemoteBundleCallback, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public interface RemoteBundleCallback extends android.os.IInterface {
    default android.os.Bundle handle(int p0) {
        return null;
    }
}
