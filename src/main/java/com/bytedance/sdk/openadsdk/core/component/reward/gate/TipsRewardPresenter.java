/*
 * Shows a PanelDialog whose icon, message, button labels, button color and image are chosen from
 * the ad's reward type, and stores in text the description that toJson returns. showDialog creates
 * the panel, lets setupDialog fill it using the base-class field forced, wires both buttons to the
 * callback, shows the panel and reports success. text is written only inside setupDialog, so it
 * keeps whatever the last call for a valid ad of type 0, 1 or 3 stored, and stays null if there
 * was none.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.ImageUtils;
import com.bytedance.sdk.openadsdk.core.component.reward.gate.RewardDialog.Result2;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.settings.VideoFlag;
import com.bytedance.sdk.openadsdk.core.widget.PanelDialog;
import com.bytedance.sdk.openadsdk.res.ResourceUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class TipsRewardPresenter extends RewardDialog {

    private PanelDialog dialog = null;
    /**
     * Description returned by toJson; it is refreshed only when setupDialog reaches one of the
     * handled reward types.
     */
    private String text;

    public TipsRewardPresenter(Activity activity, AdModel adModel) {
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
        // Must run before show so that the content is in place when the panel appears.
        setupDialog(panelDialog, forced);

        dialog.setCallback(new PanelDialog.DialogCallback() {
            @Override
            public void onConfirm() {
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
        // The panel is shown even when setupDialog returned early, and in that case it carries
        // none of the content set by this class.
        dialog.show();
        // The result reports success unconditionally.
        return new Result2(true, 0, "", dialog);
    }

    @Override
    public String toJson() {
        return text;
    }

    // Fills the dialog and the description according to the reward type of the ad
    private void setupDialog(PanelDialog dialog, boolean forced) {
        String message;
        String positiveText;
        String negativeText;

        // For an invalid ad, neither the panel nor text is touched.
        if (!adInfo.isValid()) {
            return;
        }

        int type = adInfo.getRewardType();
        int mode = VideoFlag.getAdMode(adInfo);

        switch (type) {
            case 1: {
                boolean isTypeOneStateOne = DynamicAdConfig.isTypeOneStateOne(adInfo);
                // mode 0 without the type-one state gives a fixed text; any other mode, or the
                // state being set, formats count into the text.
                if (mode == 0 && !isTypeOneStateOne) {
                    text = oo0oOoOO.oo0oOoOO(new byte[]{}, 193);
                } else {
                    text = String.format(oo0oOoOO.oo0oOoOO(new byte[]{}, 233), count);
                }

                message = oo0oOoOO.oo0oOoOO(new byte[]{}, 242);
                negativeText = OO.oo0oOoOO(new byte[]{}, 216);
                // In the type-one state the panel takes the button-style layout from bindButtons
                // with a title, and the return skips the icon, button color and image set below.
                if (isTypeOneStateOne) {
                    dialog.setTitle(oo0oOoOO.oo0oOoOO(new byte[]{}, 209));
                    bindButtons(dialog, getPayload(), message, negativeText);
                    return;
                }

                dialog
                        .setIcon(ImageUtils.getDrawable(activity, OO.oo0oOoOO(new byte[]{}, 197)))
                        .setButtonColor(Color.parseColor(OO.oo0oOoOO(new byte[]{}, 36)))
                        .setMessage(getPayload())
                        .setPositiveText(message)
                        .setNegativeText(negativeText);
                dialog.setImage(ResourceUtils.getIcon(activity));
                break;
            }
            case 0: {
                // Priority order: mode 1 or forced wins first, then closable, then the default;
                // for example, mode 0 with forced false and closable true picks the second text.
                if (mode == 1 || forced) {
                    text = oo0oOoOO.oo0oOoOO(new byte[]{}, 160);
                } else if (closable) {
                    text = oo0oOoOO.oo0oOoOO(new byte[]{}, 65);
                } else {
                    text = OO.oo0oOoOO(new byte[]{}, 244);
                }

                // Whatever the variable names say, message becomes the positive label and
                // positiveText the negative label.
                message = oo0oOoOO.oo0oOoOO(new byte[]{}, 24);
                positiveText = OO.oo0oOoOO(new byte[]{}, 192);
                dialog
                        .setIcon(ImageUtils.getDrawable(activity, oo0oOoOO.oo0oOoOO(new byte[]{}, 128)))
                        .setMessage(getPayload())
                        .setPositiveText(message)
                        .setNegativeText(positiveText);
                dialog.setImage(ResourceUtils.getIcon(activity));
                break;
            }
            case 3: {
                // This text survives only when activity is null; otherwise it is replaced by a
                // format of an int read from the activity's intent, which is 0 when the intent or
                // the extra is missing.
                text = OO.oo0oOoOO(new byte[]{}, 22);
                Activity activity = this.activity;
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    int pos = intent != null ? intent.getIntExtra(OO.oo0oOoOO(new byte[]{}, 175), 0) : 0;
                    text = String.format(OO.oo0oOoOO(new byte[]{}, 68), pos);
                }
                String cancelTxt = oo0oOoOO.oo0oOoOO(new byte[]{}, 176);
                positiveText = oo0oOoOO.oo0oOoOO(new byte[]{}, 244);
                bindButtons(dialog, getPayload(), cancelTxt, positiveText);
                // The color is set after bindButtons, because bindButtons leaves the button color
                // unchanged.
                dialog.setButtonColor(Color.parseColor(OO.oo0oOoOO(new byte[]{}, 50)));
                break;
            }
            // Other reward types leave the panel unconfigured and keep the previous text.
            default:
                break;
        }
    }

    @Override
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * The parameter named cancelTxt fills the positive label and positiveTxt the negative one, and
     * the image comes from getButtonIcon instead of getIcon.
     */
    private void bindButtons(PanelDialog dialog, String title, String cancelTxt, String positiveTxt) {
        dialog
                .setIcon(ImageUtils.getDrawable(activity, oo0oOoOO.oo0oOoOO(new byte[]{}, 212)))
                .setMessage(title)
                .setPositiveText(cancelTxt)
                .setNegativeText(positiveTxt);
        dialog.setImage(ResourceUtils.getButtonIcon(activity));
    }

}
