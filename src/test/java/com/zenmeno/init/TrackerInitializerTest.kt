package com.zenmeno.init

import com.oo.foreground.service.ForegroundService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrackerInitializerTest {

    @Test
    fun theStartStartsTheForegroundService() {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(ForegroundService::class.java.name, started?.component?.className)
    }
}
