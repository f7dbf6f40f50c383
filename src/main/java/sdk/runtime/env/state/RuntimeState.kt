package sdk.runtime.env.state

import android.app.Application

/**
 * Whether the app's runtime has been set up, and for which application.
 */
object RuntimeState {
    @Volatile
    var initialized: Boolean = false

    var application: Application? = null
}
