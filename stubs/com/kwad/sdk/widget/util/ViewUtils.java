// Stand-in for the view helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.widget.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view's place on the screen, or null before it is laid out. */
    public static int[] getLocationOnScreen(View view) {
        if (view == null || view.getWidth() == 0) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }
}
