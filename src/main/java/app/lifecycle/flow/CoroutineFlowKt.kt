/*
 * Helpers that start coroutines in new scopes and consume state flows until a condition holds.
 * emitValue emits through launchCoroutine on Dispatchers.Default, so it returns before the emit
 * runs. Both collect helpers launch one collector in the given scope and cancel that coroutine the
 * first time the predicate returns Boolean true.
 */
package app.lifecycle.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest

fun launchCoroutine(
    context: CoroutineContext = Dispatchers.Default,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = CoroutineScope(context).launch(context, start, block)

fun <T> emitValue(flow: MutableStateFlow<T>, value: T) {
    launchCoroutine { flow.emit(value) }
}

/**
 * The predicate result is compared with true, so null or any non-Boolean result keeps collection
 * running.
 */
fun <T> MutableStateFlow<T>.collectLatestUntil(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    predicate: (T) -> Any?
) {
    // Cancels only the collecting coroutine, not the given scope
    scope.launch { collectLatest { if (predicate(it) == true) this@launch.cancel() } }
}

fun <T> MutableStateFlow<T>.collectUntil(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    predicate: (T) -> Any?
) {
    // Cancels only the collecting coroutine, not the given scope
    scope.launch { collect { if (predicate(it) == true) this@launch.cancel() } }
}
