/*
 * Reacts to search-visibility changes by showing or hiding the search container. When the
 * container becomes visible, it also focuses the search bar and asks the input method to show the
 * keyboard.
 */
package app.cities.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.main.cities.databinding.LocationSearchBinding
import app.strings.TextDecoder
import com.lorviren.LocationSearchActivity

/**
 * 搜索栏可见性变化观察者
 */
class VisibilityObserver(
    private val owner: LocationSearchActivity
) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The emitted value must be a Boolean; anything else throws ClassCastException.
        val isVisible = value as Boolean
        val container = (owner.binding as LocationSearchBinding).content.searchContainer
        container.visibility = if (isVisible) View.VISIBLE else View.GONE
        
        if (isVisible) {
            (owner.binding as LocationSearchBinding).content.searchBar.requestFocus()
            val searchBar = (owner.binding as LocationSearchBinding).content.searchBar
            val imm = owner.getSystemService(
                TextDecoder.decode(byteArrayOf(), 215)
            ) as InputMethodManager
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT; hiding the container does not hide the
            // keyboard here.
            imm.showSoftInput(searchBar, 1)
        }
    }
}
