// Stand-in for the ad SDK's template engine component (not served): a countdown ring, drawn as a plain progress bar of the time gone.
package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;
import android.widget.ProgressBar;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class CountdownRing extends BaseComponentView<ProgressBar> {
    public CountdownRing(Context context) {
        super(context);
    }

    @Override
    public ProgressBar createView() {
        return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void updateRing(int remaining, int elapsed, int interval) {
        view.setMax(remaining + elapsed);
        view.setProgress(elapsed);
    }
}
