// Stand-in for the ad SDK's template engine (ugeno, not served): the host's image loader that the engine hands the components.
package com.bytedance.adsdk.ugeno;

import android.graphics.Bitmap;

import com.bytedance.adsdk.ugeno.animation.TemplateData;

public interface ImageLoader {
    void load(TemplateData source, String url, Callback callback);

    interface Callback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
