/*
 * Reports whether the app may use a permission by asking AppOpsManager rather than the package
 * manager. hasPermission hands the name to checkAppOpAllowed, which turns it into an app-op name,
 * checks that op for the calling uid and this package, and logs each step. The result is true when
 * the mode is MODE_ALLOWED or when the lookup throws, and false for any other mode.
 */
package com.bytedance.sdk.openadsdk.core.permission;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;

import com.bytedance.sdk.component.utils.LogUtils;
import com.stringguard.runtime.decode.StringDecoder;

import protection.strings.runtime.codec.bytes.ByteStringDecoder;

public final class PermissionChecker2 {
    private static final String TAG = "";

    private PermissionChecker2() {
    }

    /**
     * True only when PackageManager reports PERMISSION_GRANTED for this app's own package name.
     */
    private static boolean isPermissionGranted(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;
    }

    private static boolean checkAppOpAllowed(Context context, String permission) {
        LogUtils.debug(TAG, ByteStringDecoder.decode(new byte[]{}, 30) + permission);
        String op;
        int mode;
        try {
            // Map the permission to its app-op name
            if (permission.equals(ByteStringDecoder.decode(new byte[]{}, 190))) {
                op = StringDecoder.decode(new byte[]{}, 116);
            } else if (permission.equals(StringDecoder.decode(new byte[]{}, 31))) {
                op = ByteStringDecoder.decode(new byte[]{}, 135);
            } else if (permission.equals(ByteStringDecoder.decode(new byte[]{}, 160))) {
                op = StringDecoder.decode(new byte[]{}, 42);
            } else {
                // Any other permission gets its op name by replacing the first regex match of a
                // prefix pattern, then lower-casing the result; any exception this triggers later
                // lands in the catch below.
                op = permission.replaceFirst(ByteStringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 46)).toLowerCase();
            }
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 195));
            // Outside an incoming IPC call, Binder.getCallingUid is this process's own uid, so the
            // op is normally checked for the app itself.
            mode = appOps.checkOp(op, Binder.getCallingUid(), context.getPackageName());
            LogUtils.debug(TAG, ByteStringDecoder.decode(new byte[]{}, 166) + mode + ByteStringDecoder.decode(new byte[]{}, 172) + op);
        } catch (Exception e) {
            LogUtils.debug(PermissionChecker2.TAG, StringDecoder.decode(new byte[]{}, 174) + e);
            // A failed mapping or lookup counts as allowed, so callers get true instead of an
            // exception.
            return true;
        }
        if (mode == AppOpsManager.MODE_ALLOWED) {
            return true;
        }
        try {
            LogUtils.debug(TAG, ByteStringDecoder.decode(new byte[]{}, 25) + op);
        } catch (Exception e) {
            LogUtils.debug(PermissionChecker2.TAG, StringDecoder.decode(new byte[]{}, 174) + e);
        }
        // Every mode other than MODE_ALLOWED, such as ignored, errored or default, is reported as
        // not allowed.
        return false;
    }


    public static boolean hasPermission(Context context, String permission) {
        return checkAppOpAllowed(context, permission);
    }
}
