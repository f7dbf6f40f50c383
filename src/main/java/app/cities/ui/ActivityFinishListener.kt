/*
 * Finishes the LocationSearchActivity on any click; the clicked view is never read, so it may be
 * null.
 */
package app.cities.ui

import android.view.View
import com.lorviren.LocationSearchActivity

/**
 * 点击监听器：关闭Activity
 */
class ActivityFinishListener(
    private val activity: LocationSearchActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
