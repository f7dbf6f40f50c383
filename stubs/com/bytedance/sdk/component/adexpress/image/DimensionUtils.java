// Stand-in for the missing part of the ad SDK: dp to pixels.
package com.bytedance.sdk.component.adexpress.image;

import android.content.Context;

public class DimensionUtils {
    public static float dpToPxRounded(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
