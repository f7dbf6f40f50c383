// Stand-in for the ad SDK's description of a download dialog (SDK internal, not in the tree): its title, message, button texts, icon and listener, set in a chain.
package com.bytedance.sdk.openadsdk.core.download;

import android.graphics.drawable.Drawable;

public class DialogInfo {
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    public Drawable icon;
    public DialogListener listener;

    public static DialogInfo create() {
        return new DialogInfo();
    }

    public DialogInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogInfo setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogInfo setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public DialogInfo setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public DialogInfo setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    public DialogInfo setListener(DialogListener listener) {
        this.listener = listener;
        return this;
    }
}
