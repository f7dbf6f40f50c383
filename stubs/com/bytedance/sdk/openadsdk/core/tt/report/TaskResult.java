// Stand-in for the missing part of the ad SDK: TaskResult, the result of a report task (AdReportData implements it).
package com.bytedance.sdk.openadsdk.core.tt.report;

import org.json.JSONObject;

public interface TaskResult {
    JSONObject toJson();
}
