package app.fragment.work

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Moves a step's work onto the main thread, bound to the screen that it works on. */
object ThreadSwitcher {
    suspend fun <T> runWithOwner(owner: LifecycleOwner, block: suspend () -> T): T =
        withContext(Dispatchers.Main) { owner.whenStarted { block() } }

    suspend fun <T> runOnMainThread(owner: LifecycleOwner, block: suspend () -> T): T =
        withContext(Dispatchers.Main) { block() }
}
