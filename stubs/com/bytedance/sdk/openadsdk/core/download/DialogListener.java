// Stand-in for the ad SDK's listener of a download dialog (SDK internal, not in the tree): told which way the dialog was left.
package com.bytedance.sdk.openadsdk.core.download;

import android.content.DialogInterface;

public interface DialogListener {
    void onPositiveClick(DialogInterface dialog);

    void onNegativeClick(DialogInterface dialog);

    void onCancel(DialogInterface dialog);
}
