// Stand-in for the ad SDK's touch component base (SDK internal, not served): one step of handling a click on an
// ad's view, with the ad, the context, the click's data and the clicked view; a non-zero result ends the click.
package com.bytedance.sdk.openadsdk.core.touch.detect;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.core.settings.AdEventData;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Map;

public abstract class DetectComponent {
    public AdModel adModel;
    public Context context;
    public AdEventData clickInfo;
    public View targetView;

    public void setClickInfo(AdEventData clickInfo) {
        this.clickInfo = clickInfo;
    }

    public abstract int onProcess(Map<String, Object> extraInfo, AdRequest request);
}
