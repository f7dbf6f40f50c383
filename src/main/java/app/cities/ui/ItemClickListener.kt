/*
 * Forwards a child click in a city list to LocationPickerActivity.parseAndSaveLocation, passing
 * the CityEntity at the clicked position.
 */
package app.cities.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter
import app.cities.model.CityEntity
import app.listener.ChildClickListener
import com.welbetra.LocationPickerActivity

/**
 * 子View点击监听器 - 处理城市项点击事件
 */
class ItemClickListener(
    private val viewModel: LocationPickerActivity
) : ChildClickListener {
    override fun onItemChildClick(
        adapter: BaseListAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position]
        // Any item that is not a CityEntity makes this cast throw ClassCastException.
        viewModel.parseAndSaveLocation(item as CityEntity)
    }
}
