// Stand-in for the ad SDK's widget listener (SDK internal, not served): told the widget actions the JS bridge asks for.
package com.bytedance.sdk.openadsdk.core.widget.listener;

import org.json.JSONObject;

public interface WidgetListener {
    void onOpen(JSONObject params);

    void onClose(JSONObject params);

    void onRefresh();

    void onPause(JSONObject params);

    void onResume(JSONObject params);
}
