/*
 * Passes any click on to the LocationSearchActivity's checkLocationAndLoad, sending nothing about
 * the clicked view.
 */
package app.cities.ui

import android.view.View
import com.lorviren.LocationSearchActivity

/**
 * 点击监听器 - 处理presenter点击事件
 */
class PresenterClickListener(
    private val presenter: LocationSearchActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        presenter.checkLocationAndLoad()
    }
}
