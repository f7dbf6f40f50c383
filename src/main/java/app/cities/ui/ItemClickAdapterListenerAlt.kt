/*
 * Forwards a child-view click to the search activity: the item at position in adapter.data is cast
 * to CityEntity and handed to saveResult, while the clicked view is unused.
 */
package app.cities.ui

import android.view.View
import app.cities.model.CityEntity
import com.lorviren.LocationSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener

// -----------------------------
// 2) 어댑터 클릭 리스너 (자식 뷰 클릭 위임)
// -----------------------------
class ItemClickAdapterListenerAlt(private val host: LocationSearchActivity) : OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val hit = adapter.data[position] as CityEntity
        host.saveResult(hit)
    }
}
