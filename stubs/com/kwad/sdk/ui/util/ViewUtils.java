// Stand-in for the view helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.ui.util;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** The view's place in its window, or null when there is no view. */
    public static int[] getLocation(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }

    /** Whether the activity's window is shown full screen. */
    public static boolean isFullScreen(android.app.Activity activity) {
        return (activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
