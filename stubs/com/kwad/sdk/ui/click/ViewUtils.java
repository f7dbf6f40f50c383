// Stand-in for the click helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.ui.click;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }
}
