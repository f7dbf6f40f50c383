// Stand-in for the missing part of the ad SDK: a renderer of an express ad.
package com.bytedance.sdk.component.adexpress.timeout;

import android.view.View;

public interface AdRenderListener extends AdClickListener {
    void render(RenderResultCallback callback);

    View getView();

    int getRenderType();
}
