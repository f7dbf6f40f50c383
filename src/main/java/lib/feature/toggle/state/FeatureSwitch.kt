package lib.feature.toggle.state

import android.content.Context

/**
 * An on/off feature state kept in the app's preferences.
 */
object FeatureSwitch {

    fun setState(enabled: Boolean, context: Context) {
        context.getSharedPreferences("feature_switch", Context.MODE_PRIVATE).edit().putBoolean("state", enabled).apply()
    }
}
