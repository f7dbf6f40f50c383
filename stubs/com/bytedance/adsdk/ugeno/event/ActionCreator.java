// Stand-in for the ad SDK's template engine (ugeno, not served): makes the action registered under a name.
package com.bytedance.adsdk.ugeno.event;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.cy.action.BaseAction;

public interface ActionCreator {
    BaseAction create(BaseComponentView view, String nodeId, EventConfig.ActionConfig config);
}
