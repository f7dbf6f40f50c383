// Stand-in for the touch-tracking view type of the Kuaishou ad SDK (com.kwad), which is not served: a
// view that keeps where it was last touched.
package com.kwad.sdk.widget;

import com.kwad.sdk.core.view.AdBaseFrameLayout;

public interface TouchCoordsView {
    AdBaseFrameLayout.TouchCoords getTouchCoords();
}
