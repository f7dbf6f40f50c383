/*
 * Dismisses search on click. It tells the activity's SearchViewModel to hide the search bar, hides
 * the soft keyboard from the search input's window, and then empties the input and removes its
 * focus.
 */
package app.cities.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.main.cities.databinding.SearchBarBinding
import app.ui.search.viewmodel.SearchViewModel
import com.lorviren.LocationSearchActivity
import com.util.text.codec.StringDecoder

/**
 * 点击监听器 - 清除搜索内容并关闭搜索栏
 */
class ClearSearchClickListener(
    private val owner: LocationSearchActivity,
    private val searchBar: SearchBarBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (owner.viewModel as SearchViewModel).setSearchVisible(false)
        // The service name comes from StringDecoder and has to name the input method service, or
        // the cast to InputMethodManager throws.
        val imm = owner.getSystemService(
            StringDecoder.decode(byteArrayOf(), 136)
        ) as InputMethodManager
        imm.hideSoftInputFromWindow(searchBar.searchInput.windowToken, 0)
        searchBar.searchInput.text.clear()
        searchBar.searchInput.clearFocus()
    }
}
