// Stand-in for the ad SDK's view helpers (SDK internal, not served): whether enough of a view shows on screen.
package com.bytedance.sdk.openadsdk.core;

import android.graphics.Rect;
import android.view.View;

public class AdViewUtils {
    // visible when shown, attached and at least percent of its area lies on screen; minSide is the least width
    // and height in pixels that counts
    public static boolean isViewVisible(View view, int percent, int minSide) {
        if (view == null || !view.isShown() || view.getWidth() < minSide || view.getHeight() < minSide) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long shown = (long) rect.width() * rect.height();
        long total = (long) view.getWidth() * view.getHeight();
        return total > 0 && shown * 100 >= total * percent;
    }
}
