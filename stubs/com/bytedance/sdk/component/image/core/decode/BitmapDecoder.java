// Stand-in for the ad SDK's image pipeline (not served): turns fetched bytes into a bitmap.
package com.bytedance.sdk.component.image.core.decode;

import android.graphics.Bitmap;

public interface BitmapDecoder {
    Bitmap decode(byte[] data);
}
