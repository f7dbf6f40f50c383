// Stand-in for the missing part of the ad SDK: DpConverter, which turns density-independent pixels into pixels.
package com.bytedance.sdk.openadsdk.core.dislike.util;

import android.content.Context;

public class DpConverter {
    private static final DpConverter INSTANCE = new DpConverter();

    public static DpConverter getInstance() {
        return INSTANCE;
    }

    public float convert(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
