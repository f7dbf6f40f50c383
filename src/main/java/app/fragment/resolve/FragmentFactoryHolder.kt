package app.fragment.resolve

import androidx.fragment.app.Fragment
import app.ad.config.NewsAdConfig
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Holds the global factory that resolves a [Fragment] for a given [FragmentRequest].
 */
internal object FragmentFactoryHolder {

    var factory: BiFunction<Int, FragmentRequest, Fragment>? = null

    class FragmentRequest(
        val target: NewsAdConfig,
        val animated: Boolean,
        val addToBackStack: Boolean = false,
    ) {
        var consumed: Boolean = false
    }

}
