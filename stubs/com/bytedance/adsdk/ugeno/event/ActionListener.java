// Stand-in for the ad SDK's template engine (ugeno, not served): told when an interaction fires its action.
package com.bytedance.adsdk.ugeno.event;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;

public interface ActionListener {
    void onAction(BaseComponentView view, String sourceId, Object extra);
}
