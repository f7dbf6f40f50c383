// Stand-in for the ad SDK's event listener that a host registers for an ad (SDK internal, not served).
package com.bytedance.sdk.openadsdk.api.event.callback;

import java.util.Map;

public interface EventListener2 {
    void onEvent(int code, Map<String, Object> extras);
}
