// Stand-in for the missing part of the ad SDK: told of clicks on a rendered express ad.
package com.bytedance.sdk.component.adexpress.timeout;

import android.view.View;

import com.bytedance.sdk.component.adexpress.ClickInfo;

public interface AdClickListener {
    void onAdClick(View view, int state, ClickInfo clickInfo);

    void onAdClickWithType(View view, int state, ClickInfo clickInfo, int clickType);
}
