/*
 * Replaces the search adapter's whole list with each emitted value, which must be a List or the
 * cast throws.
 */
package app.cities.ui

import androidx.lifecycle.Observer
import com.lorviren.LocationSearchActivity

/**
 * 列表数据观察者 - 更新搜索适配器的数据
 */
class ListObserver(
    private val owner: LocationSearchActivity
) : Observer<Any> {
    override fun onChanged(value: Any) {
        owner.searchAdapter.setList(value as List<Nothing>)
    }
}
