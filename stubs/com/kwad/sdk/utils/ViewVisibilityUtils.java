// Stand-in for the view visibility check of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.graphics.Rect;
import android.view.View;

public final class ViewVisibilityUtils {
    private ViewVisibilityUtils() {
    }

    /** Whether the view is shown with at least the percentage of its area on screen. */
    public static boolean isViewVisible(View view, int percent) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visible = (long) rect.width() * rect.height();
        long area = (long) view.getWidth() * view.getHeight();
        return visible * 100 >= area * percent;
    }
}
