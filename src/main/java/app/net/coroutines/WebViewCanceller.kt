/*
 * Acts as a completion handler that cancels the Cancellable only when the deferred ended by
 * cancellation.
 */
package app.net.coroutines

import kotlinx.coroutines.CompletableDeferred
import request.Cancellable

class WebViewCanceller(
    val deferred: CompletableDeferred<*>,
    val cancelable: Cancellable,
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        if (deferred.isCancelled) cancelable.cancel()
    }
}
