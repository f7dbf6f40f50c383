/*
 * Shows a splash screen that plays a Lottie animation and, once it ends, runs a nested chain of
 * EventRouter requests that leads to InfoActivity. onCreate sends an analytics event and common
 * tracking parameters, then attaches the animation listener and starts playback. When the
 * animation starts, an image inside it is replaced with the launcher icon. When it ends, the ad
 * container is shown and initAds registers the first request. The second-level onStart and
 * onFinish callbacks hide the container, open InfoActivity and finish this activity.
 */
package com.garlaTix.oOoo.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import app.binding.timer.AnalyticsBridge
import app.cache.request.FetchRequest
import app.dialog.BaseBindingActivity
import app.lifecycle.viewmodel.BaseViewModel
import app.event.dispatch.EventRouter
import app.events.api.LoggingListener
import app.logging2.Logs
import app.protect.log.LogHelper
import app.protect.strings.StringCipher
import tracking.dispatch.AdSourceUtil
import app.ui.util.binding.SplashBinding
import com.common.text.codec.StringDecoder
import com.common.about.ui.InfoActivity
import com.lql.wlqx.R
import java.util.concurrent.atomic.AtomicInteger

class SplashActivity : BaseBindingActivity<SplashBinding, BaseViewModel>() {
    /**
     * Shared by the two stop listeners in registerAdCallbacks. Being atomic, it counts every
     * increment exactly even if the callbacks arrive on different threads.
     */
    private val completedCount = AtomicInteger()

    /**
     * Sends an analytics event, then registers a first request. Its onStart registers one second
     * request and its onFinish registers another, each under its own key. Either second request
     * exits the splash on start or finish. onError at either level only logs and does not
     * navigate, so the splash stays up until some other callback fires.
     */
    private fun initAds() {
        AnalyticsBridge.logEvent(
            StringDecoder.decode(byteArrayOf(), 214),
            mapOf(
                StringCipher.decode(byteArrayOf(), 162) to StringDecoder.decode(byteArrayOf(), 242),
                StringDecoder.decode(byteArrayOf(), 53) to StringCipher.decode(byteArrayOf(), 196)
            )
        )
        EventRouter.instance
            .onStarted(this, StringCipher.decode(byteArrayOf(), 253), object : LoggingListener() {
                // The second request is only registered after the first one has started, so the
                // two requests run strictly in sequence.
                override fun onStart(request: FetchRequest) {
                    EventRouter.instance
                        .onStarted(this@SplashActivity, StringCipher.decode(byteArrayOf(), 161), object : LoggingListener() {
                            override fun onStart(request: FetchRequest) {
                                // Hiding the container before leaving stops it from showing stale
                                // content during the transition. finish removes the splash from
                                // the back stack, so Back from InfoActivity does not return here.
                                binding.adContainer.visibility = View.GONE
                                startActivity(Intent(this@SplashActivity, InfoActivity::class.java))
                                finish()
                            }

                            // super runs first, so LoggingListener's own error handling still
                            // happens before this extra log line.
                            override fun onError(request: FetchRequest) {
                                super.onError(request)
                                val message = StringDecoder.decode(byteArrayOf(), 82)
                                val tag = StringCipher.decode(byteArrayOf(), 149)
                                LogHelper.printError(byteArrayOf(), 198, tag, message)
                            }

                            override fun onFinish(request: FetchRequest) {
                                binding.adContainer.visibility = View.GONE
                                startActivity(Intent(this@SplashActivity, InfoActivity::class.java))
                                finish()
                            }
                        })
                }

                override fun onError(request: FetchRequest) {
                    super.onError(request)
                    val message = StringCipher.decode(byteArrayOf(), 135)
                    val tag = StringCipher.decode(byteArrayOf(), 127)
                    LogHelper.printError(byteArrayOf(), 133, tag, message)
                }

                // A first request that finishes without going through onStart takes this separate
                // path, with a different key, but reaches the same exit.
                override fun onFinish(request: FetchRequest) {
                    EventRouter.instance
                        .onStarted(this@SplashActivity, StringDecoder.decode(byteArrayOf(), 159), object : LoggingListener() {
                            override fun onStart(request: FetchRequest) {
                                binding.adContainer.visibility = View.GONE
                                startActivity(Intent(this@SplashActivity, InfoActivity::class.java))
                                finish()
                            }

                            override fun onFinish(request: FetchRequest) {
                                binding.adContainer.visibility = View.GONE
                                startActivity(Intent(this@SplashActivity, InfoActivity::class.java))
                                finish()
                            }
                        })
                }
            })
    }

    /**
     * This is a getter, so Logs.getTagLogger is called again on every access instead of the logger
     * being cached.
     */
    private val logger: Logs.Logger2
        get() = Logs.getTagLogger(StringDecoder.decode(byteArrayOf(), 118))

    /**
     * The order is: log, send the launch event, set common tracking parameters, then attach the
     * listener and play. Ads are only set up later, from the animation-end callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = StringCipher.decode(byteArrayOf(), 244)
        val tag = StringCipher.decode(byteArrayOf(), 20)
        LogHelper.print(byteArrayOf(), 255, tag, message)

        // 记录启动事件并设置通用埋点参数
        AnalyticsBridge.logEvent(
            StringDecoder.decode(byteArrayOf(), 167),
            mapOf(
                StringCipher.decode(byteArrayOf(), 115) to StringDecoder.decode(byteArrayOf(), 111),
                StringDecoder.decode(byteArrayOf(), 28) to StringCipher.decode(byteArrayOf(), 154)
            )
        )
        AdSourceUtil.getInstance().trackCommonParameter(
            mapOf(
                StringCipher.decode(byteArrayOf(), 210) to StringDecoder.decode(byteArrayOf(), 37),
                StringDecoder.decode(byteArrayOf(), 149) to StringCipher.decode(byteArrayOf(), 252)
            )
        )
        binding.lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                logger.verboseShort(StringDecoder.decode(byteArrayOf(), 230))
                // The container becomes visible only after the animation has fully ended, right
                // before initAds starts the request chain.
                binding.adContainer.visibility = View.VISIBLE

                // 注册回调并触发广告的加载
                initAds()

                // 移除动画的更新监听
                binding.lottieView.removeAllUpdateListeners()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The launcher icon is decoded again every time the animation starts, so replaying
                // the animation decodes it again.
                val bitmap: Bitmap = BitmapFactory.decodeResource(
                    this@SplashActivity.resources,
                    R.mipmap.ic_launcher
                )
                // 将Lottie动画中的图片替换为应用图标
                binding.lottieView.updateBitmap(StringDecoder.decode(byteArrayOf(), 85), bitmap)
            }
        })

        // Playback starts last, once both animator callbacks are in place.
        binding.lottieView.playAnimation()
    }

    /**
     * Registers two stop listeners under different keys. Each onSuccess or onStart bumps
     * completedCount and calls initAds, so every such callback begins a new analytics event and a
     * new request chain. For example, two callbacks leave the count at 2 and start two chains.
     */
    private fun registerAdCallbacks() {
        EventRouter.instance
            .onStopped(this, StringDecoder.decode(byteArrayOf(), 85), object : LoggingListener() {
                override fun onSuccess(request: FetchRequest) {
                    completedCount.incrementAndGet()
                    initAds()
                }

                override fun onStart(request: FetchRequest) {
                    completedCount.incrementAndGet()
                    initAds()
                }
            })
        EventRouter.instance
            .onStopped(this, StringDecoder.decode(byteArrayOf(), 121), object : LoggingListener() {
                override fun onSuccess(request: FetchRequest) {
                    completedCount.incrementAndGet()
                    initAds()
                }

                override fun onStart(request: FetchRequest) {
                    completedCount.incrementAndGet()
                    initAds()
                }
            })
    }

    // splash页面修改沉浸式模式
    override fun isImmersive() = true
}
