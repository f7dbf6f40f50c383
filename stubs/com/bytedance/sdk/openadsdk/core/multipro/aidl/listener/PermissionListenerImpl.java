// Stand-in for the ad SDK's cross-process permission listener (not in the tree): carries a request's callback to
// the permission service.
package com.bytedance.sdk.openadsdk.core.multipro.aidl.listener;

import com.bytedance.sdk.openadsdk.core.device.PermissionHelper;

public class PermissionListenerImpl {
    public final PermissionHelper.PermissionCallback callback;

    public PermissionListenerImpl(PermissionHelper.PermissionCallback callback) {
        this.callback = callback;
    }
}
