// Stand-in for the ad SDK's code-built reward dialog layout (not in the tree): a plain vertical container
// that the dialog shows its content in.
package com.bytedance.sdk.openadsdk.res;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutFactory {
    public static View createDialogLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }
}
