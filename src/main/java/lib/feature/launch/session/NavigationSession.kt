package lib.feature.launch.session

import android.widget.Toast
import app.base.ui.AppHolder

/** Shows short status messages to the user while a launch flow runs. */
class NavigationSession private constructor() {

    fun show(message: CharSequence) {
        Toast.makeText(AppHolder.getApplication(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        val instance = NavigationSession()
    }
}
