// Stand-in for the ad SDK's reward panel dialog (not in the tree): a dialog with an icon, an image, a message and
// two buttons, or a content view put in its place; the buttons tell its callback.
package com.bytedance.sdk.openadsdk.core.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PanelDialog extends Dialog {
    private final LinearLayout root;
    private final ImageView icon;
    private final ImageView image;
    private final TextView message;
    private final Button positive;
    private final Button negative;
    private DialogCallback callback;

    public PanelDialog(Activity activity) {
        super(activity);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(activity);
        image = new ImageView(activity);
        message = new TextView(activity);
        positive = new Button(activity);
        negative = new Button(activity);
        root.addView(icon);
        root.addView(image);
        root.addView(message);
        root.addView(positive);
        root.addView(negative);
        positive.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
        negative.setOnClickListener(v -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
        setContentView(root);
    }

    public PanelDialog setIcon(Drawable drawable) {
        icon.setImageDrawable(drawable);
        return this;
    }

    public PanelDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public PanelDialog setPositiveText(String text) {
        positive.setText(text);
        return this;
    }

    public PanelDialog setNegativeText(String text) {
        negative.setText(text);
        return this;
    }

    public PanelDialog setTitle(String text) {
        super.setTitle(text);
        return this;
    }

    public PanelDialog setButtonText(String text) {
        positive.setText(text);
        return this;
    }

    public void setLayout(View layout) {
        setContentView(layout);
    }

    public void pause() {
        hide();
    }

    public void refresh() {
        show();
    }

    public PanelDialog setButtonColor(int color) {
        positive.setBackgroundColor(color);
        return this;
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setPositiveClickListener(View.OnClickListener listener) {
        positive.setOnClickListener(listener);
    }

    public void setContentGroup(ViewGroup group) {
        setContentView(group);
    }

    public interface DialogCallback {
        default void onConfirm() {
        }

        default void onCancel() {
        }

        default void onClose() {
        }
    }
}
