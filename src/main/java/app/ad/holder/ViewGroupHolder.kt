/*
 * Adapts a given ViewGroup to AdSettings with no Activity: parent is the constructor's group,
 * activity is always null, matchesValue checks equality with the last value stored by setValue,
 * and close does nothing.
 */
package app.ad.holder

import android.app.Activity
import android.view.ViewGroup
import com.strings.codec.runtime.StringDecoder
import app.ads.loader.core.api.holder.AdSettings

class ViewGroupHolder(override val parent: ViewGroup) :
    AdSettings {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 155)
    }

    override val activity: Activity?
        get() = null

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
