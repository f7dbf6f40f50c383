// Stand-in for the ad SDK's reward prompt of the reward page (SDK internal, not in the tree): a dialog whose views are
// not rebuilt; a tap on its content confirms (the end card's listener records the touch), a back press cancels.
package com.bytedance.sdk.openadsdk.core.component.reward.view;

import android.app.Activity;
import android.app.Dialog;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.touch.ExpressTouchListener;

public class RewardDialog extends Dialog {
    private final FrameLayout content;

    public RewardDialog(Activity activity, AdModel adModel, DialogListener listener) {
        super(activity);
        content = new FrameLayout(activity);
        content.setOnClickListener(v -> listener.onConfirm(this));
        setContentView(content);
        setOnCancelListener(d -> listener.onCancel(this));
    }

    public void setEndCard(ExpressTouchListener endCard) {
        content.setOnTouchListener(endCard);
    }

    public interface DialogListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}
