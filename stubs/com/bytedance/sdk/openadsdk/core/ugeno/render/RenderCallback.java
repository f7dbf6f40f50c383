// Stand-in for the ad SDK's template view render callback (SDK internal, not served): told how a view's render ended.
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.view.View;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface RenderCallback {
    void onRenderSuccess(BaseComponentView<View> view);

    void onRenderFail(int code, String msg);
}
