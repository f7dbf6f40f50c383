/*
 * Behaves the same way for the search activity: any click casts its viewModel to SearchViewModel
 * and calls setSearchVisible(true), and the clicked view is unused.
 */
package app.cities.ui

import android.view.View
import app.ui.search.viewmodel.SearchViewModel
import com.lorviren.LocationSearchActivity

// -----------------------------
// 3) 클릭 리스너 (검색창 열기 트리거)
// -----------------------------
class PanelOpenClickListener(private val host: LocationSearchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        (host.viewModel as SearchViewModel).setSearchVisible(true)
    }
}
