package ads.nativead.view.holder

import ad.manager.AdHost
import ad.manager.AdManager
import ad.manager.AdRequest
import ad.manager.AdRequestManager
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import app.cache.request.ResourceKey
import app.overlay.control.ActionIds

/**
 * A loaded ad as the preload cache and the load jobs hold it: the entry it was loaded for and
 * its request ([adHost]). It is taken once ([setInUse]), shown into a view of its own
 * ([createNativeView]) and dropped with its request ([release], [destroy]).
 */
class NativeAdHolder(val itemData: ResourceKey, val adHost: AdRequest) {

    private var inUse = false

    /** The id of its request. */
    val width: Int
        get() = adHost.id

    /** Its priority: the index that the ad core gave its request. */
    val height: Int
        get() = adHost.index

    /** Whether a job took it. */
    val isLoaded: Boolean
        get() = inUse

    /** Whether its request can no longer be shown. */
    val isExpired: Boolean
        get() = !adHost.isValid

    fun setInUse(value: Boolean) {
        inUse = value
    }

    fun setMuted(value: Boolean) {
        adHost.putExtra(MUTED, value.toString())
    }

    /** Shows the ad of the entry [name] into a new view and reports its events to [listener]. */
    fun createNativeView(
        context: Context,
        name: String,
        owner: LifecycleOwner?,
        listener: AdRequestManager.AdEventListener
    ): ActionIds {
        val container = FrameLayout(context)
        val host = object : AdHost {
            override fun getActivity(): Activity? =
                context as? Activity ?: AdManager.getSharedInstance().currentActivity

            override fun onAdClick(adView: View?, location: String?) {
                container.addView(adView)
            }
        }
        setInUse(true)
        AdRequestManager.shared().showAd(name, adHost, host, listener)
        return ActionIds(adHost.id, name, adHost.type, container, adHost.index, null, adHost.platform, adHost.posId, null)
    }

    /** Drops the ad without showing it. */
    fun release() {
        inUse = false
        AdRequestManager.shared().removeParam(adHost)
    }

    /** Drops the ad for good. */
    fun destroy() {
        release()
        adHost.close()
    }

    companion object {
        private const val MUTED = "muted"
    }
}
