// Stand-in for the missing part of the ad SDK: LoadRequestImpl, with the members the tree's files use.
package com.bytedance.sdk.component.loader.core;

public interface LoadRequestImpl {
    default com.bytedance.sdk.component.loader.core.LoadFailure getFailure() {
        return null;
    }
}
