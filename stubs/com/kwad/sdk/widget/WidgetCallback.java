// Stand-in for the widget click callback of the Kuaishou ad SDK (com.kwad), which is not served: told
// of a click on a bound view, as a click on the ad's app info or on its landing area.
package com.kwad.sdk.widget;

import android.view.View;

public interface WidgetCallback {
    void onAppInfoClicked(View view);

    void onLandingClicked(View view);
}
