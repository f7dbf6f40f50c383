// Stand-in for the ad SDK's download confirm dialog (SDK internal, not served; its template page is not rebuilt): a
// plain dialog with the system's OK and Cancel that tells the listener the answer.
package com.bytedance.sdk.openadsdk.core.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.ugeno.render.RenderCallback;

public class DownloadDialogHelper {
    public interface DialogListener {
        void onDialogBtnYes();

        void onDialogBtnNo();

        void onDialogCancel();
    }

    public static void showDialog(Context context, int sourceType, String url, String data, DialogListener listener,
                                  AdModel adModel) {
        showDialog(context, sourceType, url, data, listener, null, adModel);
    }

    public static void showDialog(Context context, int sourceType, String url, String data,
                                  final DialogListener listener, RenderCallback callback, AdModel adModel) {
        try {
            new AlertDialog.Builder(context)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onDialogBtnYes();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            listener.onDialogBtnNo();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            listener.onDialogCancel();
                        }
                    })
                    .show();
            if (callback != null) {
                callback.onRenderSuccess(null);
            }
        } catch (WindowManager.BadTokenException e) {
            // a dialog needs an activity's window
            if (callback != null) {
                callback.onRenderFail(-1, e.getMessage());
            }
            listener.onDialogCancel();
        }
    }
}
