// Stand-in for the empty activity lifecycle listener of the Kuaishou ad SDK (com.kwad), which is
// not served: listeners override the calls they need.
package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public class ActivityCallbackListener implements ActivityListener<Activity> {
    public void handleActivityCreated(Object activity, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public void onBackToBackground() {
    }

    public void onBackToForeground() {
    }
}
