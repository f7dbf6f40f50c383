/*
 * Shows a reward prompt by first trying the RewardDialog base showDialog and, when that result is
 * not a success, building its own PanelDialog with an icon, the payload message and two button
 * labels. The panel is kept in a field so that dismiss and isShowing can act on it later; until
 * the fallback path has run, dismiss does nothing and isShowing returns false. Button presses
 * close the panel and then forward to the caller's EndCardCallback. toJson builds text from the
 * base-class fields count and canDisplay.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog.Result2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.widget.PanelDialog;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class DefaultRewardPresenter extends RewardDialog {

    /**
     * Set only on the fallback path of showDialog, so dismiss and isShowing only see a panel built
     * here and never the dialog held in a successful base result.
     */
    private PanelDialog dialog = null;

    public DefaultRewardPresenter(Activity activity, AdModel adModel) {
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
        Result2 result = super.showDialog(callback);

        // A successful base result is returned as is, and no PanelDialog is built or stored in
        // that case.
        if (result.isSuccess()) {
            return result;
        }

        PanelDialog panelDialog = new PanelDialog(activity);
        dialog = panelDialog;
        panelDialog
                .setIcon(ImageUtils.getDrawable(activity, OO.oo0oOoOO(new byte[]{}, 231)))
                .setMessage(getPayload())
                .setPositiveText(OO.oo0oOoOO(new byte[]{}, 37))
                .setNegativeText(oo0oOoOO.oo0oOoOO(new byte[]{}, 107));
        dialog.setImage(ResourceUtils.getIcon(activity));
        dialog.setCallback(new PanelDialog.DialogCallback() {
            @Override
            public void onConfirm() {
                // The panel is closed before the callback runs; with a null callback the press
                // only closes the panel.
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
        dialog.show();
        // Once the fallback panel has been shown, the result is always a success that carries the
        // panel.
        return new Result2(true, 0, "", dialog);
    }

    @Override
    public String toJson() {
        // Three outcomes: canDisplay true with count 3 takes this branch and appends 3, canDisplay
        // true with count 0 returns a fixed string, and canDisplay false appends count whatever
        // its sign.
        if (count > 0 && canDisplay) {
            StringBuilder sb = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 87));
            sb.append(count);
            return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.o0oOoO0o(new byte[]{}, 252, sb);
        }

        if (canDisplay) {
            return OO.oo0oOoOO(new byte[]{}, 114);
        }

        StringBuilder sb = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 16));
        sb.append(count);
        return oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO.oo0oOoOO.oOOo00o(new byte[]{}, 133, sb);
    }

    @Override
    public boolean isShowing() {
        // Returns false before showDialog has built a fallback panel.
        return dialog != null && dialog.isShowing();
    }
}
