// Stand-in for the empty activity lifecycle listener of the Kuaishou ad SDK (com.kwad), which is
// not served: listeners override the calls they need.
package com.kwad.sdk.core.lifecycle;

import android.app.Activity;

public class ActivityCallbackListener implements ActivityListener<Activity> {
    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
