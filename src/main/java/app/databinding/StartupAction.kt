/*
 * Action object that calls FeedbackReporter.sendDeviceInfo inside a LazyHolder.run block.
 */
package app.databinding

import app.lazy.LazyHolder
import app.crashlog.FeedbackReporter

object StartupAction : Function0<Unit> {
    override fun invoke(): Unit = LazyHolder.run { FeedbackReporter.sendDeviceInfo() }
}
