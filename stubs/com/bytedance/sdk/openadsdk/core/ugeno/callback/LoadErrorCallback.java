// Stand-in for the ad SDK's template view load listener (SDK internal, not served): told the view a template
// rendered into, or the code it failed with.
package com.bytedance.sdk.openadsdk.core.ugeno.callback;

import android.view.View;

public interface LoadErrorCallback {
    void onLoadFailed(int code);

    void onLoadSuccess(View view);
}
