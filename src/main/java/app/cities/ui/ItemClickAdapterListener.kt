/*
 * On a child-view click in a list adapter, reads the item at the clicked position, casts it to
 * CityEntity and passes it to the search activity's saveResult.
 */
package app.cities.ui

import android.view.View
import app.cities.model.CityEntity
import com.lorviren.LocationSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

// -----------------------------
// 2) 어댑터 클릭 리스너(자식 클릭)
// -----------------------------
class ItemClickAdapterListener(private val host: LocationSearchActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position must lie within adapter.data, and an item that is not a CityEntity makes
        // the cast throw.
        val item = adapter.data[position] as CityEntity
        host.saveResult(item)
    }
}
