package lib.app.common.res.strings.status

import app.base.ui.AppHolder
import com.lql.wlqx.R

/** Texts shown for the state of a launch ad. */
object StatusMessages {
    fun failedMessage(): String = AppHolder.getApplication().getString(R.string.launch_status_failed)

    fun readyMessage(): String = AppHolder.getApplication().getString(R.string.launch_status_ready)
}
