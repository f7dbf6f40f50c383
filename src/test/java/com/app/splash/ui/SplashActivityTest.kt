package com.app.splash.ui

import android.animation.ValueAnimator
import android.content.Intent
import com.airbnb.lottie.LottieAnimationView
import com.app.startup.ui.MainActivity
import com.lql.wlqx.R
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
    fun whenItsAnimationEndsTheSplashOpensTheMainPageWithTheLaunchExtras() {
        val launch = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("", "from-push")
        val controller = Robolectric.buildActivity(SplashActivity::class.java, launch)
        // the animation's asset name is hidden ("" under the stand-ins): Lottie fails to load it, at once or later
        runCatching { controller.create() }
        val splash = controller.get()
        val animation = splash.findViewById<LottieAnimationView>(R.id.oc2)

        SplashActivity.NavigateListener(animation, splash).onAnimationEnd(ValueAnimator())

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // the extras' keys are hidden too: all of them stand under "", the last one put wins
        assertTrue(next.hasExtra(""))
    }
}
