// Stand-in for the overlay view of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// draws its ad in it; here it is a plain empty layer.
package com.kwad.components.core.overlay;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.sdk.core.response.model.AdTemplate;

public class OverlayView extends FrameLayout {
    public OverlayView(Context context, AdTemplate adTemplate, Dismissible dismissible) {
        super(context);
    }
}
