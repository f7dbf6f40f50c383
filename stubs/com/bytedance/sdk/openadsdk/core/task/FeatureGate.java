// Stand-in for the ad SDK's build-time feature switch (not in the tree): whether the location refresh runs as a
// retried task; this build has no such feature turned on.
package com.bytedance.sdk.openadsdk.core.task;

public class FeatureGate {
    public static boolean isEnabled() {
        return false;
    }
}
