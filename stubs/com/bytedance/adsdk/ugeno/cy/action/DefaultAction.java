// Stand-in for the ad SDK's template engine (ugeno, not served): the action for a name no creator is registered under: it does nothing.
package com.bytedance.adsdk.ugeno.cy.action;

import com.bytedance.adsdk.ugeno.container.BaseComponentView;
import com.bytedance.adsdk.ugeno.event.EventConfig;

public class DefaultAction extends BaseAction {
    public DefaultAction(BaseComponentView host, String nodeId, EventConfig.ActionConfig config) {
        super(host, nodeId, config);
    }

    @Override
    public void execute() {
    }
}
