// Stand-in for the ad SDK's event service (SDK internal, not served): a listener that an app registers under an ad's
// listener key to be told of the ad's events.
package com.bytedance.sdk.openadsdk.bridge.model.service;

import java.util.Map;

public interface AdEventService {
    void onEvent(int type, Map<String, Object> params);
}
