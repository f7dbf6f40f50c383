/*
 * Action object that calls FeedbackReporter.sendBugReport inside a LazyHolder.run block.
 */
package app.databinding

import app.lazy.LazyHolder
import app.crashlog.FeedbackReporter

object ResumeAction : Function0<Unit> {
    override fun invoke(): Unit = LazyHolder.run { FeedbackReporter.sendBugReport() }
}
