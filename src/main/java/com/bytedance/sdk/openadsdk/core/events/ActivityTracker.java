/*
 * Forwards host activity lifecycle callbacks to a LifecycleListener as a one-shot signal. register
 * installs an anonymous callbacks object as the delegate of the SDK's ActivityLifecycleTracker.
 * Every callback except pause and save-state first calls stopTracking, which passes null to that
 * delegate setter, and then notifies the listener. Pause only records the activity, so a later
 * stop can report whether the stopped activity is the one last paused.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.OO.OoOO.o.OO;
import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;

import java.lang.ref.WeakReference;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ActivityTracker {
    public interface LifecycleListener {
        void onEvent(String type);

        void onStateChanged(boolean isTarget);

        void onResume();
    }

    public static void stopTracking(ActivityTracker tracker) {
        tracker.unregister();
    }

    private void unregister() {
        // With no lifecycle tracker available there is nothing to detach, so the call returns
        // quietly.
        ActivityLifecycleTracker provider = AdSdkManager.getInstance().getLifecycleTracker();
        if (provider == null) {
            return;
        }
        provider.setDelegateCallbacks((Application.ActivityLifecycleCallbacks) null);
    }

    public void register(final LifecycleListener listener) {
        // A null listener or a missing lifecycle tracker means nothing is registered and no
        // callbacks arrive.
        if (listener == null) {
            return;
        }
        ActivityLifecycleTracker provider = AdSdkManager.getInstance().getLifecycleTracker();
        if (provider == null) {
            return;
        }
        provider.setDelegateCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Held weakly so that recording a paused activity does not keep it from being garbage
            // collected; it stays null until the first pause.
            private WeakReference<Object> pausedActivity;

            // 判断该 Activity 是否为最近一次暂停的 Activity
            private boolean isCurrentActivity(@ForbidWrapParam Activity activity) {
                if (activity == null) {
                    return false;
                }
                // Compares by identity; the result is false if no pause was seen or if the paused
                // activity has been collected and get returns null.
                return pausedActivity != null && activity == pausedActivity.get();
            }

            @Override
            public void onActivityCreated(@ForbidWrapParam Activity activity,
                                          Bundle savedInstanceState) {
                // The delegate is set to null before the listener is notified, which makes this
                // callback one-shot.
                stopTracking(ActivityTracker.this);
                listener.onEvent(
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 52));
            }

            @Override
            public void onActivityStarted(@ForbidWrapParam Activity activity) {
                stopTracking(ActivityTracker.this);
                listener.onEvent(OO.oo0oOoOO(new byte[]{}, 42));
            }

            @Override
            public void onActivityResumed(@ForbidWrapParam Activity activity) {
                stopTracking(ActivityTracker.this);
                listener.onResume();
            }

            @Override
            public void onActivityPaused(@ForbidWrapParam Activity activity) {
                // Records the activity without detaching, so tracking continues and a following
                // stop can be matched against it.
                pausedActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStopped(@ForbidWrapParam Activity activity) {
                stopTracking(ActivityTracker.this);
                // Pausing A and then stopping A reports true; pausing A and then stopping B
                // reports false.
                listener.onStateChanged(isCurrentActivity(activity));
            }

            @Override
            public void onActivitySaveInstanceState(@ForbidWrapParam Activity activity,
                                                    Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@ForbidWrapParam Activity activity) {
                stopTracking(ActivityTracker.this);
                listener.onEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 173));
            }
        });
    }

}
