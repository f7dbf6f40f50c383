/*
 * Shows a splash animation that loops for a configurable time, then plays a one-shot intro and
 * opens the next screen. onCreate reads the loop length from the synced settings, and
 * startLoopAnimation plays the looping clip with a LoopListener attached. When the loops finish,
 * LoopListener swaps in the intro through playIntroAnimation, whose NavigateListener picks the
 * target activity and forwards extras from the launch intent. The animation view is the shared
 * state: each listener clears all listeners before acting, and initContent cancels the animation
 * and drops the listeners, which stops the chain before navigation.
 */
package com.app.splash.ui

import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import app.common.text.codec.impl.TextDecoder
import app.timer.DeviceStateChecker
import app.config2.SyncManager
import app.feature.config.sync.base.BaseActivity
import app.track.events.EventTracker
import app.activity.AppManager
import com.airbnb.lottie.LottieAnimationView
import com.core.text.codec.StringDecoder
import com.lql.wlqx.R

class SplashActivity : BaseActivity() {
    private lateinit var animationView: LottieAnimationView

    companion object {
        /**
         * Divisor, in milliseconds, that turns the loop time into a repeat count.
         */
        private const val LOOP_PERIOD = 450
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.a9t)

        val intent = getIntent()
        EventTracker.trackIntent(intent)


        // Falls back to 5 when there are no settings or no value, which gives 8 repeats below.
        val loadTime = SyncManager.getInstance().settings?.midLottieTime ?: 5
        animationView = findViewById<LottieAnimationView>(R.id.oc2)!!

        startLoopAnimation(loadTime, animationView)
    }

    override fun initContent() {
        animationView.cancelAnimation();
        animationView.removeAllAnimatorListeners();
    }

    private fun startLoopAnimation(loadTime: Int, animationView: LottieAnimationView) {
        // Repeat the loop animation for about (loadTime - 1) seconds
        val repeatCount = (loadTime - 1) * 1000 / LOOP_PERIOD
        animationView.setImageAssetsFolder(StringDecoder.decode(byteArrayOf(), 182))
        // The count uses integer division: loadTime 5 gives 4000 / 450 = 8 repeats, and loadTime 1
        // gives 0, so the clip plays once.
        animationView.setRepeatCount(repeatCount)
        animationView.setAnimation(StringDecoder.decode(byteArrayOf(), 34))
        // The listener is attached before playback starts, so the end of the last repeat is
        // caught.
        animationView.addAnimatorListener(LoopListener(animationView, this))
        animationView.playAnimation()
    }

    private fun playIntroAnimation(animationView: LottieAnimationView) {
        animationView.setAnimation(TextDecoder.decode(byteArrayOf(), 169))
        animationView.setRepeatCount(0)
        animationView.playAnimation()
        // The listener is added after playAnimation, but the end event comes later, so it still
        // fires.
        animationView.addAnimatorListener(NavigateListener(animationView, this))
    }

    class LoopListener(
            private val animationView: LottieAnimationView,
            private val splash: SplashActivity
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            super.onAnimationEnd(animation)
            // Removing the listeners first keeps this listener from firing again when the intro
            // ends, which would restart the intro over and over.
            animationView.removeAllAnimatorListeners()
            splash.playIntroAnimation(animationView)
        }
    }

    // Opens the next screen when the intro animation ends, passing on the launch extras
    class NavigateListener(
            private val animationView: LottieAnimationView,
            private val splash: SplashActivity
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            super.onAnimationEnd(animation)
            animationView.removeAllAnimatorListeners()
            splash.getIntent().apply {
                EventTracker.trackNotification(this)
            }

            // Uses the synced target's worker class when there is one, otherwise the app's main
            // activity class.
            val targetClass = SyncManager.getInstance().getSyncTarget()?.getWorkerClass()
                    ?:   DeviceStateChecker.findMainActivityClass(AppManager.getApplication())

            Intent(splash, targetClass).apply {
                // Each of these extras copies one string from the launch intent, possibly under a
                // different key, and a missing extra is passed on as null.
                putExtra(StringDecoder.decode(byteArrayOf(), 250), splash.getIntent().getStringExtra(StringDecoder.decode(byteArrayOf(), 38)))
                putExtra(TextDecoder.decode(byteArrayOf(), 205), splash.getIntent().getStringExtra(TextDecoder.decode(byteArrayOf(), 225)))
                putExtra(TextDecoder.decode(byteArrayOf(), 51), splash.getIntent().getStringExtra(StringDecoder.decode(byteArrayOf(), 187)))
                putExtra(TextDecoder.decode(byteArrayOf(), 14), splash.getIntent().getStringExtra(StringDecoder.decode(byteArrayOf(), 165)))
                // Unlike the others, this extra carries a fixed value rather than one from the
                // launch intent.
                putExtra(StringDecoder.decode(byteArrayOf(), 123), StringDecoder.decode(byteArrayOf(), 77))
                splash.startActivity(this)
            }
        }
    }
}
