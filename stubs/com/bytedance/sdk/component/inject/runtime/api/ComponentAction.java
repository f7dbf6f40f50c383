// Stand-in for the ad SDK's component injection library (not served): a component's action, which the injection
// runtime invokes with its parameters and results; true when the component took the call.
package com.bytedance.sdk.component.inject.runtime.api;

import com.bytedance.sdk.component.inject.runtime.InvokeContext;

import java.util.Map;

public interface ComponentAction {
    boolean invoke(Map<String, Object> params, Map<String, Object> results, InvokeContext context);
}
