/*
 * Adapts an Activity to AdSettings: parent is the activity's content view, matchesValue compares
 * by equality with the last value given to setValue, and close does nothing.
 */
package app.ad.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ads.loader.core.api.holder.AdSettings

class ActivityHolder(override val activity: Activity) :
    AdSettings {

    override val parent: ViewGroup?
        get() = (activity?.findViewById<View>(android.R.id.content) as? ViewGroup) ?: null

    /**
     * Null until setValue runs, so matchesValue returns false for any argument before then.
     */
    private var value: Any? = null

    override fun setValue(value: Any) {
        this.value = value
    }

    override fun matchesValue(ob: Any): Boolean {
        return value == ob
    }

    override fun close() {
        // 无需处理
    }

}
