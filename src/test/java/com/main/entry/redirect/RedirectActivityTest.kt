package com.main.entry.redirect

import com.app.startup.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedirectActivityTest {
    @Test
    fun aShortcutWithNoConfiguredItemOpensTheLauncherActivityAndCloses() {
        val redirect = Robolectric.buildActivity(RedirectActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(redirect).nextStartedActivity.component?.className)
        assertTrue(redirect.isFinishing)
    }
}
