/*
 * Shows the reward dialog as a PanelDialog when the base class's showDialog does not succeed, and
 * forwards lifecycle calls to that panel. The created panel is kept in dialog: onHide pauses it,
 * onStart refreshes it, dismiss closes it and isShowing checks it. Before any panel exists, all of
 * these do nothing or return false.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.business.panel;

import android.app.Activity;

import com.strings.crypto.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.EndCardCallback;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.widget.PanelDialog;
import com.bytedance.sdk.openadsdk.res.LayoutFactory;

import obfuscator.strings.text.runtime.TextDecoder;

public class DialogPanel extends RewardDialog {
    private PanelDialog dialog = null;

    public DialogPanel(Activity activity, AdModel adModel) {
        super(activity, adModel);
    }

    @Override
    public void onHide() {
        if (dialog != null) {
            dialog.pause();
        }
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.refresh();
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    @Override
    public RewardDialog.Result2 showDialog(EndCardCallback callback) {
        // A successful base result is returned as it is, and no panel is created or stored in that
        // case.
        RewardDialog.Result2 result = super.showDialog(callback);
        if (result.isSuccess()) {
            return result;
        }
        PanelDialog panelDialog = new PanelDialog(activity);
        dialog = panelDialog;
        // The panel title is the fixed string from toJson, and the message is built from the ad
        // info, click tag and scene.
        panelDialog.setIcon(ImageUtils.getDrawable(activity, StringDecoder.decode(new byte[]{}, 151))).setTitle(toJson())
                .setMessage(AdExtraInfo.buildTitle(adInfo, clickTag, scene))
                .setButtonText(TextDecoder.decode(new byte[]{}, 161));
        panelDialog.setLayout(LayoutFactory.createDialogLayout(activity));
        // Confirm only forwards to the callback and leaves the panel open; close dismisses the
        // panel first and then forwards.
        dialog.setCallback(new PanelDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onClose() {
                panelDialog.dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });
        dialog.show();
        // Reports success with code 0 and an empty message, carrying the panel that was just
        // shown.
        return new RewardDialog.Result2(true, 0, "", dialog);
    }

    @Override
    public String toJson() {
        return TextDecoder.decode(new byte[]{}, 224);
    }

}
