// Stand-in for the ad SDK's download dialog helper (SDK internal, not in the tree): shows a DialogInfo as an alert dialog over an activity and tells its listener which way it was left; a forced dialog can't be cancelled.
package com.bytedance.sdk.openadsdk.core.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import java.lang.ref.WeakReference;

public class DialogHelper {
    public static AlertDialog showDialog(Activity activity, boolean isForce, final DialogInfo info) {
        if (activity == null || activity.isFinishing() || info == null) {
            return null;
        }
        final DialogListener listener = info.listener;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(info.title)
                .setMessage(info.message)
                .setIcon(info.icon)
                .setCancelable(!isForce)
                .setPositiveButton(info.positiveText, (d, which) -> {
                    if (listener != null) {
                        listener.onPositiveClick(d);
                    }
                })
                .setNegativeButton(info.negativeText, (d, which) -> {
                    if (listener != null) {
                        listener.onNegativeClick(d);
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel(d);
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    // An alert dialog needs an activity: over any other context nothing is shown.
    public static void showDialogSafely(WeakReference<Context> context, boolean isForce, DialogInfo info) {
        Context ctx = context == null ? null : context.get();
        if (ctx instanceof Activity) {
            showDialog((Activity) ctx, isForce, info);
        }
    }
}
