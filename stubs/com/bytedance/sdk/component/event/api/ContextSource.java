// Stand-in for the missing part of the ad SDK: ContextSource, with the members the tree's files use.
package com.bytedance.sdk.component.event.api;

public interface ContextSource {
    default com.bytedance.sdk.component.event.api.ContextSource getThreadConfig() {
        return null;
    }
    default android.os.Looper getLooper() {
        return null;
    }
}
