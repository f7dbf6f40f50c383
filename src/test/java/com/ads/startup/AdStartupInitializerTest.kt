package com.ads.startup

import app.ads.sdk.loader.source.AdSourceUtil
import app.core.platform.registry.ComponentRegistry
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdStartupInitializerTest {

    @Test
    fun theAppStartRegistersTheAdSource() {
        // put there by AdStartupInitializer.onAppCreate, which the module manager runs at the start
        assertTrue(ComponentRegistry.getInstance().components().contains(AdSourceUtil.getInstance()))
    }
}
