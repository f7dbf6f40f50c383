// Stand-in for the Pangle ad SDK API (com.bytedance.sdk.openadsdk), which is not served: only the
// members that the app and its SDK parts call, written from those callers.
package com.bytedance.sdk.openadsdk;

/** The dialog in which a user says why an ad is unwanted. */
public interface TTAdDislike {
    void showDislikeDialog();

    void setDislikeInteractionCallback(DislikeInteractionCallback callback);

    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
