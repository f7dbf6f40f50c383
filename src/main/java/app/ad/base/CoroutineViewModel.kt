/*
 * Runs suspend blocks in viewModelScope, so they are cancelled when the ViewModel is cleared, and
 * catches errors thrown inside the coroutine.
 */
package app.ad.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class CoroutineViewModel : ViewModel() {
    fun <T> launchCatching(block: suspend () -> T, onError: (Throwable) -> Unit): Job {

        return viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                // Rethrown so a cancelled scope still stops the coroutine rather than reaching
                // onError.
                if (e is CancellationException) throw e
                e.printStackTrace()
                onError(e)
            }
        }
    }

    fun <T> launch(block: suspend () -> T): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                // Catches CancellationException too; errors are only printed.
                e.printStackTrace()
            }
        }
    }
}
