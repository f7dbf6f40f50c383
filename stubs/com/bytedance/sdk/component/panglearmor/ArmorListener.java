// Stand-in for the missing part of the ad SDK: ArmorListener, the device check's listener for its events and reports.
package com.bytedance.sdk.component.panglearmor;

public interface ArmorListener {
    void onEvent(long sid, boolean success);

    void onReport(String event, org.json.JSONObject json);
}
