/*
 * Observes a Boolean that shows or hides the host's search box container; when the box is shown,
 * it focuses the search input and asks the input method to show the keyboard.
 */
package app.cities.ui

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.welbetra.LocationPickerActivity
import com.text.codec.util.StringDecoder

class SearchVisibilityObserver(private val hostContext: LocationPickerActivity) : Observer<Boolean> {
    override fun onChanged(visible: Boolean) {
        with(hostContext) {
            val bytes = byteArrayOf()
            // GONE rather than INVISIBLE, so the hidden box takes no layout space.
            binding.searchBox.container.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                binding.searchBox.searchInput.requestFocus()
                val imm = getSystemService(StringDecoder.decode(bytes, 91)) as InputMethodManager
                imm.showSoftInput(binding.searchBox.searchInput, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
