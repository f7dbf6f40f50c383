// Stand-in for the ad SDK's permission helper of the download engine (SDK internal, not in the tree): it checks a permission with the SDK's checker and asks for permissions through the SDK's permission request, under a request id of its own.
package com.bytedance.sdk.openadsdk.core.download;

import android.app.Activity;
import android.content.Context;
import com.bytedance.sdk.openadsdk.core.device.PermissionHelper.PermissionCallback;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionHelper {
    private static final AtomicInteger nextId = new AtomicInteger();

    public static void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        com.bytedance.sdk.openadsdk.core.device.PermissionHelper.requestPermissions(
                "download_" + nextId.incrementAndGet(), permissions, callback);
    }

    public static boolean hasPermission(Context context, String permission) {
        return PermissionChecker.getInstance().hasPermission(context, permission);
    }
}
