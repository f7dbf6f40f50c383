package app.log.toast;

import android.view.View;
import android.view.ViewGroup;

/** Takes a floating ad view off the screen. */
public final class AdRegistry {
    private AdRegistry() {
    }

    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void release(View view) {
        removeView(view);
    }
}
