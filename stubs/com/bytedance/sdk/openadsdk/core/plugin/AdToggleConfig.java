// Stand-in for the missing part of the ad SDK: AdToggleConfig, the plug-in service that the SDK looks up through
// AutoService, in the form that its implementer PitayaBridge declares. The plug-in host is not rebuilt: nothing
// hands one in.
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import com.bytedance.sdk.component.events.api.Event;

import java.util.function.Function;

import org.json.JSONObject;

public interface AdToggleConfig {
    boolean isSupported();

    void init(android.content.Context context, Function<SparseArray<Object>, Object> callback);

    boolean isLoaded();

    // No implementer needs a step before a call.
    default void prepare() {
    }

    void invokeWithData(String eventName, JSONObject data, Function<SparseArray<Object>, Object> callback);

    void queryValue(String name, Function<SparseArray<Object>, Object> callback);

    void registerEventListener(String eventName, Event eventListener);
}
