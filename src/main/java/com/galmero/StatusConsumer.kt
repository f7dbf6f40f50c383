/*
 * Turns ad event statuses into either a resume of the splash task's continuation or a message.
 * LOADED and CLOSED resume with true, FAILED and READY show a message through NavigationSession
 * without resuming, and null or any other value is ignored.
 */
package com.galmero

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import lib.app.common.res.strings.status.StatusMessages
import lib.feature.launch.session.NavigationSession
import app.ad.callback.ResultCallback
import app.cache.request.AdEventType

internal class StatusConsumer(private val continuation: Continuation<Boolean>) :
    ResultCallback<AdEventType> {
    override fun accept(value: AdEventType?) {
        // Delegates to handleStatus, so both entry points behave the same.
        handleStatus(value)
    }

    fun handleStatus(status: AdEventType?) {
        when (status) {
            AdEventType.LOADED -> continuation.resume(true)
            AdEventType.CLOSED -> continuation.resume(true)
            AdEventType.FAILED -> NavigationSession.instance.show(StatusMessages.failedMessage())
            AdEventType.READY -> NavigationSession.instance.show(StatusMessages.readyMessage())
            else -> Unit
        }
    }
}
