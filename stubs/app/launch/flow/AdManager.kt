// Stand-in for the launch ad service (the ad that shows after a shortcut, widget or deep link
// opened the app). Ads are not rebuilt: the request is accepted and nothing is shown.
package app.launch.flow

import android.content.Intent

class AdManager private constructor() {

    fun showAd(intent: Intent, position: String, source: String, extra: String, itemId: String) {}

    companion object {
        val instance = AdManager()
    }
}
