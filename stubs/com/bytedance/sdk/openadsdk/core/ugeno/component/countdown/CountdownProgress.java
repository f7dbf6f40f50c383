// Stand-in for the ad SDK's template engine component (not served): a countdown bar of the time gone, shown while it can't be skipped.
package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class CountdownProgress extends BaseComponentView<ProgressBar> {
    public CountdownProgress(Context context) {
        super(context);
    }

    @Override
    public ProgressBar createView() {
        return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgressState(int total, int elapsed, int remaining, boolean canSkip) {
        view.setMax(total);
        view.setProgress(elapsed);
        view.setVisibility(canSkip ? View.GONE : View.VISIBLE);
    }
}
