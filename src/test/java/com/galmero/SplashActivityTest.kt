package com.galmero

import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.app.startup.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun theRoutedSplashOpensTheMainPageThroughTheRouter() {
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/open/fragment/splash").navigation(app)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.component?.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }
}
