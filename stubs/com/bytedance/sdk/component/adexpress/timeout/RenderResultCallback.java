// Stand-in for the ad SDK's render result listener (SDK internal, not served): told the view a render made and its
// size, or the code and message it failed with.
package com.bytedance.sdk.component.adexpress.timeout;

import android.view.View;

public interface RenderResultCallback {
    void onRenderSuccess(View view, AdSize size);

    void onRenderFail(int code, String message);
}
