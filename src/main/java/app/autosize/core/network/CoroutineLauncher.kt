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

    @JvmStatic
    fun launchTask(block: suspend CoroutineScope.() -> Unit): Job = IO.launch(block = block)
}
