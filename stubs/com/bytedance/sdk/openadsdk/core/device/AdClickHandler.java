// Stand-in for the ad SDK's click handling (opening an ad's landing page, store page or app; SDK internal, not served):
// the ad service is not rebuilt, so a click that the code hands on here opens nothing, and no confirmation dialog
// shows (its listener hears no answer).
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class AdClickHandler {
    public static void handleClick(Context context, AdModel model) {
    }

    public static void handleClick(Context context, AdModel model, boolean fromWeb, Object extra) {
    }

    public static void showDialog(Context context, String url, String appName, String title, String positive,
            String negative, DialogListener listener) {
    }

    public interface DialogListener {
        void onDialogBtnYes();

        void onDialogBtnNo();

        void onDialogCancel();
    }
}
