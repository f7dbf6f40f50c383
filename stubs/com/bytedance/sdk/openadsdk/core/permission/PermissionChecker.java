// Stand-in for the missing part of the ad SDK: PermissionChecker, which tells whether the app holds a permission.
package com.bytedance.sdk.openadsdk.core.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    private static final PermissionChecker INSTANCE = new PermissionChecker();

    public static PermissionChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null && permission != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
