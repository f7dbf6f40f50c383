/*
 * Builds and shows its own PanelDialog without consulting the base showDialog. The panel carries
 * an icon, the payload message, two fixed labels and a background image. The callback's onConfirm
 * and onCancel are forwarded after the panel closes, and a separate positive-click listener
 * forwards onClose. The panel is stored so that dismiss and isShowing can reach it, and toJson
 * appends count to a fixed prefix before passing the builder to a helper.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;
import android.view.View;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog.Result2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.widget.PanelDialog;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class WidgetRewardPresenter extends RewardDialog {

    /**
     * Replaced on every showDialog call; it stays null until the first call.
     */
    private PanelDialog dialog = null;

    public WidgetRewardPresenter(Activity activity, AdModel adModel) {
        super(activity, adModel);
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public Result2 showDialog(EndCardCallback callback) {
        PanelDialog panelDialog = new PanelDialog(activity);
        dialog = panelDialog;
        panelDialog
                .setIcon(ImageUtils.getDrawable(activity, oo0oOoOO.oo0oOoOO(new byte[]{}, 97)))
                .setMessage(getPayload())
                .setPositiveText(OO.oo0oOoOO(new byte[]{}, 71))
                .setNegativeText(oo0oOoOO.oo0oOoOO(new byte[]{}, 210));
        // Unlike the other presenters, this one uses the background resource as the panel image.
        panelDialog.setImage(ResourceUtils.getBackground(activity));

        dialog.setCallback(new PanelDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                // Each handler closes the panel first, and a null callback makes a press close the
                // panel only.
                panelDialog.dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onCancel() {
                panelDialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
        // Registered after setCallback, this listener closes the panel and reports onClose rather
        // than onConfirm; which handler the positive button ends up using is decided inside
        // PanelDialog.
        dialog.setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                panelDialog.dismiss();
                if (callback != null) {
                    callback.onClose();
                }
            }
        });

        dialog.show();
        // The result always reports success after show.
        return new Result2(true, 0, "", dialog);
    }

    @Override
    public String toJson() {
        // count is appended whatever its value, including zero or a negative number.
        StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 113));
        sb.append(count);
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oOOo00o(new byte[]{}, 38, sb);
    }

    @Override
    public boolean isShowing() {
        // Returns false until showDialog has created a panel.
        return dialog != null && dialog.isShowing();
    }
}
