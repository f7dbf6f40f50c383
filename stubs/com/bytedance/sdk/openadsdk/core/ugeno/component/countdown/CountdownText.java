// Stand-in for the ad SDK's template engine component (not served): a countdown shown as text, the time that remains.
package com.bytedance.sdk.openadsdk.core.ugeno.component.countdown;

import android.content.Context;
import android.widget.TextView;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public class CountdownText extends BaseComponentView<TextView> {
    public CountdownText(Context context) {
        super(context);
    }

    @Override
    public TextView createView() {
        return new TextView(context);
    }

    public void updateCountdown(int remaining, int elapsed, int interval) {
        view.setText(String.valueOf(remaining));
    }
}
