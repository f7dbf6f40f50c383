/*
 * Contract for attaching LifecycleEventListener callbacks to string-keyed routes under a
 * LifecycleOwner. Binding takes AdSettings, and one variant also takes an AdRenderer. The
 * remaining methods query, observe and unbind single keys or clear several keys for a Context.
 */
package app.events.api;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.ads.loader.core.api.holder.AdSettings;
import app.ad.render.AdRenderer;

public interface EventBridge {
    boolean hasRoute(String key);

    void bindRoute(LifecycleOwner owner, String key, AdSettings options, LifecycleEventListener listener);

    void bindRouteWithCallback(LifecycleOwner owner, String key, AdSettings options, AdRenderer adRenderer, LifecycleEventListener listener);

    void observeRoute(LifecycleOwner owner, String key, LifecycleEventListener passthrough);

    void unbindRoute(LifecycleOwner owner, String key, LifecycleEventListener passthrough);

    void clearRoutes(Context context, String... key);
}
