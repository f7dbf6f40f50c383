/*
 * Observes a list value and hands it to the picker activity's adapter through setList, replacing
 * what it showed.
 */
package app.cities.ui

import androidx.lifecycle.Observer
import com.welbetra.LocationPickerActivity

// -----------------------------
// 1) 옵저버 (목록 변경 -> 어댑터 갱신)
// -----------------------------
class ItemListObserverAlt(private val owner: LocationPickerActivity) : Observer<Any?> {
    override fun onChanged(items: Any?) {
        @Suppress("UNCHECKED_CAST")
        owner.adapter.setList(items as List<Nothing>)
    }
}
