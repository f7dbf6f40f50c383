/*
 * Keeps Identifiable instances indexed by their id, gathered once when the object is first used,
 * and builds fragments from them on request. createFragment takes the instance's label as a loader
 * URI, has AppFactory load it into the application and returns the fragment captured by the result
 * listener. A missing label or any thrown exception is logged and gives null.
 */
package app.fragment.registry

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import app.core.AppFactory
import app.request.RequestBuilder
import app.request.ResultListener
import app.databinding.state.AppLog2
import app.databinding.state.requireApplication
import app.databinding.typing.Identifiable
import app.util.codec.internal.strings.TextDecoder
import app.util.text.helper.MiscHelper
import com.shield.runtime.strings.StringDecoder

object FragmentRegistry {

    /**
     * Keyed by getId(); a later instance with a duplicate id replaces the earlier one.
     */
    private val specs = ArrayMap<Any, Identifiable>()

    init {
        val instances = AppFactory.forClass(Identifiable::class.java).getAll()
        instances.forEach { instance ->
            val key = instance.getId()

            specs[key] = instance

            AppLog2.info(StringDecoder.decode(byteArrayOf(),8), StringDecoder.decode(byteArrayOf(),25) + key)
        }
        TextDecoder.decode(byteArrayOf(),40)
    }

    /**
     * Delegates to createFragment with no caching, so each call loads again.
     */
    fun getFragment(key: Any): Fragment? = createFragment(key)

    fun createFragment(key: Any): Fragment? {
        val loaderUri = specs[key]?.label
        return try {
            // Covers both an unknown key and an instance whose label is null or empty.
            if (loaderUri.isNullOrEmpty()) {
                AppLog2.error(TextDecoder.decode(byteArrayOf(),236),TextDecoder.decode(byteArrayOf(),187) + key)
                null
            } else {
                var result: Fragment? = null
                // The listener is expected to be called before load returns
                AppFactory.forUri(loaderUri).into(requireApplication(),object : ResultListener {
                    override fun onResult(requestBuilder: RequestBuilder) {
                        val tag = TextDecoder.decode(byteArrayOf(),126)
                        val builder = StringBuilder()
                        builder.append(TextDecoder.decode(byteArrayOf(),248))
                        builder.append(key)
                        MiscHelper.appendDecoded(byteArrayOf(),132,builder,loaderUri)
                        AppLog2.info(tag,builder.append(TextDecoder.decode(byteArrayOf(),81)).append(requestBuilder.duration).toString())
                        result = requestBuilder.fragment
                    }
                })
                // Stays null if onResult has not run by the time into returns.
                result
            }
        } catch (e: Exception) {
             AppLog2.error(TextDecoder.decode(byteArrayOf(),111),StringDecoder.decode(byteArrayOf(),35) + e.message)
             null
        }
    }
}
