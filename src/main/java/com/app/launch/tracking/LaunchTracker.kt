/*
 * Records a first-install timestamp and registers activity watching. Once network readiness stops
 * pending, it asks InstallStateDetector for an install state and may send one install request
 * through InstallReporter. The request carries a sign value and, when the HTTP engine is a
 * CustomHttpEngine, its client class. A report is attempted only for states -1, 1 or 5, when
 * nothing has been reported yet, and when the sub-channel is empty or equals a decoded value.
 * Nothing happens when enableLogging is false.
 */
package com.app.launch.tracking

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.strings.codec.decode.StringDecoder
import com.brinerix.lorviren.ppfkqopdqdjhuw
import app.bootstrap2.AppInitializer
import sdk.framework.component.StartupComponent
import sdk.framework.data.install.InstallReporter
import sdk.framework.data.install.InstallRequest
import sdk.framework.data.install.tracking.ActivityWatcher
import sdk.framework.data.install.tracking.store.TrackingStore
import sdk.framework.util.value.ValueUtils
import sdk.install.detect.core.api.InstallStateDetector
import sdk.network.impl.engine.custom.CustomHttpEngine
import sdk.network.impl.state.ready.NetworkReadiness
import sdk.support.kit.base.http.client.HttpManager
import app.cache2.LogUtil as Logger
import sdk.support.kit.base.tools.observe.ObserveUtils
import sdk.text.cipher.core.codec.StringCipher

class LaunchTracker : AppInitializer, StartupComponent {
    private val logTag = StringCipher.decode(byteArrayOf(), 246)

    override fun getPriority(): Int = 1

    override fun onAppCreate(application: Application, enableLogging: Boolean) {
        if (!enableLogging) {
            return
        }

        // Store the current time only when no value is recorded yet
        val firstInsTime = (TrackingStore.get(StringCipher.decode(byteArrayOf(), 177), -1) as Number).toInt()
        if (firstInsTime == -1) {
            TrackingStore.put(StringDecoder.decode(byteArrayOf(), 9), System.currentTimeMillis())
        }
        application.registerActivityLifecycleCallbacks(
            ActivityWatcher.lifecycleCallbacks()
        )

        // Runs once the observed state turns false; returning true stops observing
        ObserveUtils.observeUntil(NetworkReadiness.pendingState()) { pending: Boolean ->
            if (!pending) {
                // detect reports the state through this callback, so all reporting logic below
                // runs inside it.
                InstallStateDetector.getInstance().detect { state ->
                    Logger.d(
                        logTag, StringDecoder.decode(byteArrayOf(), 27) + state + "]"
                    )
                    // A state of 0 ends the callback without reporting.
                    if (state != 0) {
                        // Once the reporter reports that a request has been sent, later detections
                        // skip the whole report path.
                        if (!InstallReporter.getInstance().isReported()) {
                            val subChannel = ppfkqopdqdjhuw.readString(StringDecoder.decode(byteArrayOf(), 11))
                            Logger.d(
                                logTag, StringCipher.decode(byteArrayOf(), 162) + subChannel + "]"
                            )
                            // Both parts must hold. For example, an empty subChannel with state 5
                            // reaches the report path, while the same subChannel with state 2 does
                            // not.
                            if (
                                (TextUtils.isEmpty(subChannel) || subChannel == StringCipher.decode(byteArrayOf(), 229))
                                && (state == -1 || state == 1 || state == 5)
                            ) {
                                val sign = ppfkqopdqdjhuw.uJlkPpmvnVFPrMAWI(StringCipher.decode(byteArrayOf(), 142))
                                Logger.d(
                                    logTag, StringCipher.decode(byteArrayOf(), 214) + sign + "]"
                                )
                                val engine = HttpManager.config().engine()
                                // The safe cast yields null when the engine is not a
                                // CustomHttpEngine, and setClientClass is then skipped.
                                val netCl = (engine as? CustomHttpEngine)?.options()?.clientClass()
                                val builder = InstallRequest.Builder()
                                // NonEmptyCheck is the test applied to sign before setSign is
                                // called on the builder.
                                ValueUtils.ifMatches(sign, NonEmptyCheck) {
                                    builder.setSign(it)
                                }

                                if (netCl != null) {
                                    builder.setClientClass(netCl)
                                }
                                val request = builder.build()
                                // For state 5 with an existing report, an unchanged sign ends the
                                // callback. A changed sign is copied into the last request, and
                                // the reporter is reset before reporting again.
                                if (
                                    InstallReporter.getInstance().isReported()
                                    && state == 5
                                ) {
                                    val prevSign = InstallReporter.getInstance().lastRequest()?.sign
                                    if (prevSign == sign) {
                                        return@detect
                                    }
                                    InstallReporter.getInstance().lastRequest()?.sign = sign
                                    InstallReporter.getInstance().reset()
                                }
                                InstallReporter.getInstance().report(application, request)
                            }
                        }
                    }
                }
            }
            // Returning true on the first non-pending value stops observation, so the detection
            // starts at most once for each observation.
            !pending
        }
    }

    override fun onAttach(application: Application, context: Context, enableLogging: Boolean) {
    }

    override fun onTerminate(application: Application) {
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    override fun onLowMemory(application: Application) {
    }
}
