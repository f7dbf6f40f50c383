/*
 * Places an OverlayView over the current activity's content area and later removes it, reporting
 * both steps to an OverlayCallback. attach picks a window, either the one stored by setWindow or
 * the activity's own. It adds the view full size to that window's content container and registers
 * an activity listener. detach is reached through dismiss or through the destruction of the
 * attached activity, and runs only once: it calls onDetach, removes the view and unregisters the
 * listener.
 */
package com.kwad.components.core.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.context.ContextHelper2;
import com.kwad.sdk.core.lifecycle.ActivityCallbackListener;
import com.kwad.sdk.core.lifecycle.ActivityCallbackRegistry;
import com.kwad.sdk.core.lifecycle.ActivityListener;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;

import guard.text.runtime.decode.support.TextDecoder;

import java.lang.ref.WeakReference;

public final class WindowOverlay implements Dismissible {
    /**
     * Shared by every instance. When set, attach uses this window instead of the current
     * activity's window.
     */
    private static WeakReference<Window> windowRef;

    private ViewGroup container;
    private OverlayView contentView;
    private WeakReference<Activity> activityRef;
    private OverlayCallback callback;
    private boolean detached;

    private final ActivityListener<Activity> activityListener = new ActivityCallbackListener() {
        @Override
        public final void onActivityDestroyed(Activity activity) {
            super.onActivityDestroyed(activity);
            ActivityCallbackRegistry.getInstance().unregisterListener(this);
            // Any destroyed activity unregisters the listener, but only the activity the overlay
            // was attached to dismisses it.
            if (activity.equals(activityRef.get())) {
                dismiss();
            }
        }
    };

    @Override
    public final void dismiss() {
        detach();
    }

    private void detach() {
        // The flag makes detach run at most once, whether it is reached by dismiss or by the
        // destroy callback.
        if (detached) {
            return;
        }

        detached = true;
        // callback is set by attach, so detach expects attach to have been called first.
        callback.onDetach();

        if (container != null && contentView != null) {
            container.removeView(contentView);
        }

        ActivityCallbackRegistry.getInstance().unregisterListener(activityListener);
    }

    public final boolean attach(AdTemplate adTemplate, OverlayCallback callback) {
        try {
            this.callback = callback;

            Activity activity = ActivityCallbackRegistry.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing()) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 6), TextDecoder.decode(new byte[]{}, 138) + activity);
                return false;
            }

            // If the stored window has been garbage collected, get returns null, and the resulting
            // exception falls to the catch below, which returns false.
            Window window = (windowRef == null) ? activity.getWindow() : windowRef.get();
            View container = window.getDecorView().findViewById(android.R.id.content);
            if (!(container instanceof ViewGroup)) {
                return false;
            }

            activityRef = new WeakReference<>(activity);

            Context context = ContextHelper2.wrapContextIfNeed(activity);
            contentView = new OverlayView(context, adTemplate, this);

            ActivityCallbackRegistry.getInstance().registerListener(activityListener);

            this.container = (ViewGroup) container;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            this.container.addView(contentView, layoutParams);
            callback.onAttach();
            return true;
        } catch (Throwable t) {
            Logger2.d(TextDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 9) + t);
            Logger2.printStackTrace(t);
            return false;
        }
    }

    public static void setWindow(Window window) {
        windowRef = new WeakReference<>(window);
    }

    public static void clearWindow() {
        if (windowRef != null) {
            windowRef.clear();
        }
        windowRef = null;
    }
}
