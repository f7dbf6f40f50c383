// Stand-in for the missing part of the ad SDK: DynamicBaseWidget, the dynamic render's widget container (a plain view group).
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

public class DynamicBaseWidget extends FrameLayout {
    public DynamicBaseWidget(Context context) {
        super(context);
    }
}
