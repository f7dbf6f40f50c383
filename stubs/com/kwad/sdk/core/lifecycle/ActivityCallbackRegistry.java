// Stand-in for the activity lifecycle registry of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK hooks it into the app's lifecycle when it starts, which it never does here, so it
// knows no application and no current activity.
package com.kwad.sdk.core.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityCallbackRegistry {
    private static final ActivityCallbackRegistry INSTANCE = new ActivityCallbackRegistry();

    private final List<ActivityListener<Activity>> listeners = new CopyOnWriteArrayList<>();

    private ActivityCallbackRegistry() {
    }

    public static ActivityCallbackRegistry getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        return null;
    }

    public Activity getCurrentActivity() {
        return null;
    }

    public void registerListener(ActivityListener<Activity> listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ActivityListener<Activity> listener) {
        listeners.remove(listener);
    }

    public static void addListener(ActivityListener<Activity> listener) {
        INSTANCE.registerListener(listener);
    }

    /** Whether one of the app's activities is in front; the registry knows none here. */
    public static boolean isAppOnForeground() {
        return INSTANCE.getCurrentActivity() != null;
    }
}
