package ads.nativead.view.holder

import ad.manager.AdHost
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.ads.loader.core.api.holder.AdSettings

/**
 * What an ad job shows into: the context and lifecycle that its host sets, the settings it was
 * bound to, and the views that the presenters attached, by ad type. As the host of an ad view it
 * takes the view that the ad shows ([onAdClick]) by its type.
 */
class AdState : AdHost {
    var context: Context? = null
    var owner: LifecycleOwner? = null
    var settings: AdSettings? = null
        private set
    private val contents = LinkedHashMap<String, View>()

    fun lifecycleOwner(): LifecycleOwner? = owner

    fun bind(settings: AdSettings) {
        this.settings = settings
    }

    fun attachContent(view: View, type: String) {
        contents[type] = view
    }

    override fun getActivity(): Activity? = context as? Activity

    override fun onAdClick(adView: View, location: String) = attachContent(adView, location)

    fun clear() {
        contents.clear()
        settings = null
    }
}
