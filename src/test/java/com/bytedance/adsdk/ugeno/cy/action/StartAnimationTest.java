package com.bytedance.adsdk.ugeno.cy.action;

import com.bytedance.adsdk.ugeno.container.ViewContainer;
import com.bytedance.adsdk.ugeno.event.EventConfig;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A template's "start animation" action names the component whose animation it starts.
@RunWith(RobolectricTestRunner.class)
public class StartAnimationTest {

    @Test
    public void animationNamingNoComponentIsIgnored() {
        ViewContainer root = new ViewContainer(RuntimeEnvironment.getApplication());
        Map<String, String> params = new HashMap<>();
        params.put("", "missing");
        EventConfig.ActionConfig config = new EventConfig.ActionConfig();
        config.setParams(params);

        new StartAnimation(root, "node", config).execute();
    }
}
