/*
 * Handles a click by hiding the search view through the activity's SearchViewModel, dismissing the
 * soft keyboard from the search input, then emptying and unfocusing that input.
 */
package app.cities.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.search.viewmodel.SearchViewModel
import app.core.city.databinding.PanelBinding as SearchPanel
import com.obfuscation.strings.core.StringDecoder
import com.welbetra.LocationPickerActivity

/** 2) 초기화 버튼 동작 (검색 숨김 + 입력 초기화) */
class ClearSearchClickListener2(
    private val activity: LocationPickerActivity,
    private val panel: SearchPanel
) : View.OnClickListener {
    override fun onClick(v: View) {
        val vm = activity.viewModel as SearchViewModel
        vm.setSearchVisible(false)

        val editText = panel.searchInput
        // The system service returned here is cast to InputMethodManager, and the flag 0 on the
        // next line passes no extra hide options.
        val imm = activity.getSystemService(StringDecoder.decode(byteArrayOf(), 35)) as InputMethodManager
        imm.hideSoftInputFromWindow(editText.windowToken, 0)

        editText.text.clear()
        editText.clearFocus()
    }
}
