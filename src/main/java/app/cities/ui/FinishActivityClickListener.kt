/*
 * Closes the picker activity on any click, and the clicked view is ignored and may be null.
 */
package app.cities.ui

import android.view.View
import com.welbetra.LocationPickerActivity

// -----------------------------
// 2) 클릭 리스너
// -----------------------------
class FinishActivityClickListener(private val activity: LocationPickerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
