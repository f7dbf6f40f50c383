/*
 * Finishes the host LocationSearchActivity whenever a view using this listener is clicked.
 */
package app.cities.ui

import android.view.View
import com.lorviren.LocationSearchActivity

class CloseClickListener(private val host: LocationSearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        with(host) {
            finish()
        }
    }
}
