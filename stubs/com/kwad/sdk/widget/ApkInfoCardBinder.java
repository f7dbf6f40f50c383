// Stand-in for the widget click binder of the Kuaishou ad SDK (com.kwad), which is not served: a click
// on the view is a click on the ad's app info; the SDK's landing gestures are not rebuilt.
package com.kwad.sdk.widget;

import android.view.View;

public final class ApkInfoCardBinder {
    public ApkInfoCardBinder(View view, WidgetCallback callback) {
        view.setOnClickListener(callback::onAppInfoClicked);
    }
}
