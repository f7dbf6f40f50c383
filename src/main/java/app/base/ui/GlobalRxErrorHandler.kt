package app.base.ui

import app.logging2.Logs
import io.reactivex.rxjava3.functions.Consumer

/**
 * Logs the errors that RxJava could not deliver to a subscriber, instead of crashing the app.
 */
class GlobalRxErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Logs.logException(GlobalRxErrorHandler::class.java.simpleName, error)
    }
}
