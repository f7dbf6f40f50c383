/*
 * Thin permission helpers: requestPermissions forwards to Activity.requestPermissions, and
 * checkPermission asks the context about the running process's own pid and uid.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.bytedance.sdk.component.utils.LogUtils;

import protection.strings.runtime.codec.bytes.ByteStringDecoder;

public class PermissionUtils {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }

    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            // A null name is a caller error and throws rather than being reported as denied.
            throw new IllegalArgumentException(ByteStringDecoder.decode(new byte[]{}, 106));
        }
        try {
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Throwable e) {
            LogUtils.error(e);
        }
        return PackageManager.PERMISSION_DENIED;
    }
}
