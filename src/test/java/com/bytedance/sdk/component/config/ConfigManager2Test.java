package com.bytedance.sdk.component.config;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigManager2Test {

    @Test
    public void fetchWithNoConfigUrlsEndsTheRequest() {
        // The slot has no listener, so there is no url to load the config from.
        ConfigManager2 manager = new ConfigManager2(RuntimeEnvironment.getApplication(), 901);
        ConfigManager2.getRequestInProgress(manager).set(true);

        manager.requestConfig(true);
        shadowOf(manager.handler.getLooper()).idle();

        assertFalse(ConfigManager2.getRequestInProgress(manager).get());
    }
}
