// Stand-in for the ad SDK's loading indicator view (SDK internal, not served): a plain progress bar.
package com.bytedance.sdk.openadsdk.widget;

import android.content.Context;
import android.widget.ProgressBar;

public class TTProgressBar extends ProgressBar {
    public TTProgressBar(Context context) {
        super(context);
    }
}
