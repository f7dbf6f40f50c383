package app.ad.fragment

import androidx.fragment.app.Fragment
import app.common.text.codec.internal.StringCodec
import app.auth.token.TokenHolder
import app.auth.model.ShareMessage
import app.lazy2.LazyHolder
import app.ad.callback.Envelope
import app.ad.callback.ResultCallback
import com.ixtafen.text.codec.StringDecoder

class PagedFragmentHost private constructor() : LazyHolder<AdFragmentProvider>(), AdFragmentProvider {

    override fun checkState(callback: ResultCallback<Boolean>) = instance.checkState(callback)
    override fun attachFragment(
        shareMessage: ShareMessage,
        index: Int,
        callback: ResultCallback<Envelope<List<Any>>>,
    ) = instance.attachFragment(shareMessage, index, callback)

    override fun loadFragmentList(index: Int, callback: ResultCallback<Envelope<List<Any>>>) =
        instance.loadFragmentList(index, callback)

    override fun createFragment(fragmentClassName: String, extra: String): Fragment {
        TokenHolder.log(StringCodec.decode(byteArrayOf(), 73), StringCodec.decode(byteArrayOf(), 135))
        return instance.createFragment(fragmentClassName, extra)
    }
    override fun isReady(): Boolean = instance.isReady()
    override fun isEnabled(): Boolean = instance.isEnabled()
    override fun isVisible(): Boolean = instance.isVisible()
    override fun createFragmentById(id: Int, tag: String): Fragment = instance.createFragmentById(id, tag)
    override fun create(): AdFragmentProvider = FragmentNavigator()

    override fun loadFragments(callback: ResultCallback<Envelope<List<Any>>>) {
        TokenHolder.log(StringDecoder.decode(byteArrayOf(), 127), StringDecoder.decode(byteArrayOf(), 138))
        instance.loadFragments(callback)
    }

    override fun loadFragmentItems(index: Int, callback: ResultCallback<Envelope<List<ShareMessage>>>) =
        instance.loadFragmentItems(index, callback)

    companion object {
        private val GET_FRAGMENT_PROVIDER by lazy { PagedFragmentHost() }

        @JvmField
        val tag = StringDecoder.decode(byteArrayOf(), 193)

        @JvmStatic
        fun getInstance() = GET_FRAGMENT_PROVIDER
    }
}
