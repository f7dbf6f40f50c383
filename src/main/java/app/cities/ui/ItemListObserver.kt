/*
 * Observes a list value and replaces the contents of the search activity's resultAdapter with it
 * through setList.
 */
package app.cities.ui

import androidx.lifecycle.Observer
import com.lorviren.LocationSearchActivity

// -----------------------------
// 1) 옵저버: 목록 변경 -> 결과 어댑터 갱신
// -----------------------------
class ItemListObserver(private val owner: LocationSearchActivity) :
    Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The cast to List<Nothing> lets any list reach setList, but a null or non-list value
        // throws.
        @Suppress("UNCHECKED_CAST")
        owner.resultAdapter.setList(value as List<Nothing>)
    }
}
