// Stand-in for the activity lifecycle listener type of the Kuaishou ad SDK (com.kwad), which is not
// served: what the lifecycle registry calls for each activity.
package com.kwad.sdk.core.lifecycle;

public interface ActivityListener<T> {
    void onActivityDestroyed(T activity);
}
