// Stand-in for the ad SDK's slow-task report service interface (not served): the host registers one through AutoService.
package com.bytedance.sdk.component.monitor;

import org.json.JSONObject;

public interface SlowTaskReporter {
    void report(String event, JSONObject params);
}
