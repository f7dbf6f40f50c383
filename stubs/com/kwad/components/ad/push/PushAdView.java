// Stand-in for the pushed-ad view of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// renders the pushed ad with its template engine, which is not rebuilt, so the view is never ready
// to show.
package com.kwad.components.ad.push;

import android.content.Context;
import android.widget.FrameLayout;

import com.kwad.components.ad.common.listener.PushViewListener;
import com.kwad.sdk.core.response.model.AdTemplate;

public class PushAdView extends FrameLayout {
    public PushAdView(Context context, AdTemplate adTemplate) {
        super(context);
    }

    public boolean isReady() {
        return false;
    }

    public void show(PushViewListener listener) {
    }
}
