// Stand-in for the ad SDK's event interceptor (SDK internal, not served): sees an event's parameters before the host
// sends them, and gives back the parameters to send.
package com.bytedance.sdk.openadsdk.core.frequency.listener;

import java.util.Map;

public interface EventInterceptor {
    Map<String, Object> intercept(Map<String, Object> params);
}
