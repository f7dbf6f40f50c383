// Stand-in for the ad SDK's image pipeline (not served): a bitmap cache by key.
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

public interface BitmapCache {
    Bitmap get(String key);

    boolean put(String key, Bitmap bitmap);
}
