// Stand-in for the missing part of the ad SDK: ActivityLifecycleListener, the ad view's listener for its activity's end.
package com.bytedance.sdk.component.adexpress;

public interface ActivityLifecycleListener {
    void onActivityDestroyed(android.app.Activity activity);
}
