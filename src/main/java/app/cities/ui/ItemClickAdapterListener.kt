package app.cities.ui

import android.view.View
import app.cities.model.CityEntity
import com.lorviren.LocationSearchActivity
import oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oOO0Oo0_2
import app.listener.oo0OO00o_2

// -----------------------------
// 2) 어댑터 클릭 리스너(자식 클릭)
// -----------------------------
class ItemClickAdapterListener(private val host: LocationSearchActivity) : oo0OO00o_2 {
    override fun oo0oOoOO(adapter: oOO0Oo0_2<*, *>, view: View, position: Int) {
        val item = adapter.oOoo0oo0()[position] as CityEntity
        host.saveResult(item)
    }
}
