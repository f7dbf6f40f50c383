// Stand-in for the ad SDK's image blur (not in the tree): blurs a bitmap by scaling it down by the radius and
// back up with filtering.
package com.bytedance.sdk.component.adexpress.image;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurUtils {
    public static Bitmap blur(Context context, Bitmap source, int radius) {
        if (source == null) {
            return null;
        }
        int factor = Math.max(1, radius);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / factor), Math.max(1, height / factor), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
