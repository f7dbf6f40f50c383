package app.autosize.core.network

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The app's background coroutine scope: jobs outlive the screens that start them. */
object CoroutineLauncher {

    @JvmField
    val IO: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts [block] on the main thread, where its results go to live data and views. */
    @JvmStatic
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = IO.launch(Dispatchers.Main, block = block)
}
