// Stand-in for the ad SDK's image format check (not served): whether the platform decoder reads the image.
package com.bytedance.sdk.component.adexpress.image;

import android.graphics.BitmapFactory;

public class ImageFormatChecker {
    public static boolean isSupported(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
