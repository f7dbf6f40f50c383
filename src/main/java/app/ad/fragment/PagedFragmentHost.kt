/*
 * Exposes one AdFragmentProvider that forwards each call to the object returned by getValue(),
 * which it inherits from LazyHolder. The private constructor and the lazily built companion
 * instance leave getInstance() as the only way to reach it. create() supplies a new
 * FragmentNavigator. Before forwarding, createFragment and loadFragments write a log entry through
 * TokenHolder, and the other methods forward directly.
 */
package app.ad.fragment

import androidx.fragment.app.Fragment
import app.common.text.codec.internal.StringCodec
import app.auth.token.TokenHolder
import app.auth.model.ShareMessage
import app.lazy2.LazyHolder
import app.ad.log.log
import app.ad.callback.Envelope
import app.ad.callback.ResultCallback
import com.ixtafen.text.codec.StringDecoder

class PagedFragmentHost private constructor() : LazyHolder<AdFragmentProvider>(), AdFragmentProvider {

    override fun checkState(callback: ResultCallback<Boolean>) = getValue().checkState(callback)
    override fun attachFragment(
        shareMessage: ShareMessage,
        index: Int,
        callback: ResultCallback<Envelope<List<Any>>>,
    ) = getValue().attachFragment(shareMessage, index, callback)

    override fun loadFragmentList(index: Int, callback: ResultCallback<Envelope<List<Any>>>) =
        getValue().loadFragmentList(index, callback)

    /**
     * The log call runs before delegation, so it happens even when the delegate returns null.
     */
    override fun createFragment(fragmentClassName: String, extra: String): Fragment? {
        TokenHolder.log(StringCodec.decode(byteArrayOf(), 73), StringCodec.decode(byteArrayOf(), 135))
        return getValue().createFragment(fragmentClassName, extra)
    }
    override fun isReady(): Boolean = getValue().isReady()
    override fun isEnabled(): Boolean = getValue().isEnabled()
    override fun isVisible(): Boolean = getValue().isVisible()
    override fun createFragmentById(id: Int, tag: String): Fragment? = getValue().createFragmentById(id, tag)
    /**
     * Builds a fresh FragmentNavigator on every call and keeps no reference to it here.
     */
    override fun create(): AdFragmentProvider = FragmentNavigator()

    override fun loadFragments(callback: ResultCallback<Envelope<List<Any>>>) {
        TokenHolder.log(StringDecoder.decode(byteArrayOf(), 127), StringDecoder.decode(byteArrayOf(), 138))
        getValue().loadFragments(callback)
    }

    override fun loadFragmentItems(index: Int, callback: ResultCallback<Envelope<List<ShareMessage>>>) =
        getValue().loadFragmentItems(index, callback)

    companion object {
        // Kotlin's lazy is synchronized by default, so concurrent first calls to getInstance() get
        // the same host.
        private val GET_FRAGMENT_PROVIDER by lazy { PagedFragmentHost() }

        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), 193)

        @JvmStatic
        fun getInstance() = GET_FRAGMENT_PROVIDER
    }
}
