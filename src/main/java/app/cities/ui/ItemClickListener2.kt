/*
 * Handles child-view clicks in a list adapter by passing the clicked row's CityEntity to the host
 * activity's parseAndSaveLocation.
 */
package app.cities.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter
import app.listener.ChildClickListener
import app.cities.model.CityEntity
import com.welbetra.LocationPickerActivity

class ItemClickListener2(private val hostContext: LocationPickerActivity) : ChildClickListener {
    override fun onItemChildClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
        with(hostContext) {
            val item = adapter.data[position]
            // The cast assumes every row is a CityEntity; any other type throws
            // ClassCastException.
            parseAndSaveLocation(item as CityEntity)
        }
    }
}
