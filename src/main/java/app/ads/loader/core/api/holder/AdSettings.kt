package app.ads.loader.core.api.holder

import android.app.Activity
import android.view.ViewGroup

/**
 * Where an ad is shown: the activity or the view group that hosts it, and the id of the holder
 * that is bound to it.
 */
interface AdSettings {
    val activity: Activity?
    val parent: ViewGroup?

    fun setValue(value: Any)

    fun matchesValue(ob: Any): Boolean

    fun close()

    /** Binds the holder of the given id to these settings. */
    fun setHolderId(id: String) = setValue(id)
}
