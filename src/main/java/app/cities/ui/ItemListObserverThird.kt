/*
 * Observes search results and replaces the picker activity's searchAdapter contents with them, and
 * a null or non-list value makes the cast throw.
 */
package app.cities.ui

import androidx.lifecycle.Observer
import com.welbetra.LocationPickerActivity

// -----------------------------
// 1) 검색 결과 변화 구독 -> 검색 어댑터 갱신
// -----------------------------
class ItemListObserverThird(private val owner: LocationPickerActivity) : Observer<Any?> {
    override fun onChanged(items: Any?) {
        @Suppress("UNCHECKED_CAST")
        owner.searchAdapter.setList(items as List<Nothing>)
    }
}
