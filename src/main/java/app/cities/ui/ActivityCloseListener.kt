/*
 * Closes the hosting LocationPickerActivity on any click, without looking at which view was
 * clicked.
 */
package app.cities.ui

import android.view.View
import com.welbetra.LocationPickerActivity

/**
 * 点击监听器：关闭Activity
 */
class ActivityCloseListener(
    private val activity: LocationPickerActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
