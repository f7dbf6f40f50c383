/*
 * The ViewModel for WebFragment, with a Factory that lets a ViewModelProvider create it.
 */
package app.web.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.viewmodel.BaseViewModel
import com.text.codec.util.StringDecoder

class WebViewModel : BaseViewModel() {
    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any requested class that a WebViewModel cannot be assigned to is rejected here, so
            // the unchecked cast below returns only compatible types.
            if (!modelClass.isAssignableFrom(WebViewModel::class.java)) throw IllegalArgumentException(StringDecoder.decode(byteArrayOf(), 58))
            @Suppress("UNCHECKED_CAST")
            return WebViewModel() as T
        }
    }
}
