/*
 * A click makes the search view visible by calling setSearchVisible(true) on the picker activity's
 * viewModel cast to SearchViewModel.
 */
package app.cities.ui

import android.view.View
import app.ui.search.viewmodel.SearchViewModel
import com.welbetra.LocationPickerActivity

// -----------------------------
// 2) 클릭 리스너 (검색창 열기 트리거)
// -----------------------------
class PanelCloseClickListener(private val host: LocationPickerActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        (host.viewModel as SearchViewModel).setSearchVisible(true)
    }
}
