// Stand-in for the ad SDK's splash click bar button (SDK internal, not served): the bar's button view, which the
// splash renderer would lay out; the renderer is not rebuilt, so nothing creates one.
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.widget.TextView;

public class SplashClickBarBtn extends TextView {
    public SplashClickBarBtn(Context context) {
        super(context);
    }
}
