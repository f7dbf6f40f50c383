// Stand-in for the screen helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.ui.utils;

import android.content.Context;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The status bar's height from the system's dimension, or 0 when there is none. */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        return context == null ? 0 : (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
