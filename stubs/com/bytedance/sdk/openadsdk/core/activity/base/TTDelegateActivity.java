// Stand-in for the ad SDK's delegate activity (SDK internal, not served): opens a landing page's URL for viewing,
// keeps the render callback that its template page reports to, and asks the user for permissions on the SDK's
// behalf, telling PermissionHelper the answer; the SDK's own pages are not rebuilt.
package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.PermissionHelper;
import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback;

import java.util.ArrayList;
import java.util.List;

public class TTDelegateActivity extends Activity {
    private static final String EXTRA_REQUEST_ID = "request_id";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static RenderCallback renderCallback;
    private String requestId;

    public static void openLandingPage(Context context, String url, String title) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
    }

    public static void requestPermissions(String requestId, String[] permissions) {
        Context context = AppContextHolder.getContext();
        List<String> denied = deniedOf(context, permissions);
        if (denied.isEmpty()) {
            PermissionHelper.notifyGranted(requestId);
            return;
        }
        Intent intent = new Intent(context, TTDelegateActivity.class)
                .putExtra(EXTRA_REQUEST_ID, requestId)
                .putExtra(EXTRA_PERMISSIONS, denied.toArray(new String[0]))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> deniedOf(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            PermissionHelper.notifyGranted(requestId);
            finish();
            return;
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            PermissionHelper.notifyGranted(requestId);
        } else {
            PermissionHelper.notifyDenied(requestId, TextUtils.join(",", denied));
        }
        finish();
    }
}
