/*
 * Implements AdFragmentProvider without doing any fragment work: each override writes one log
 * entry through TokenHolder.log and then gives a fixed answer. Methods taking a callback call
 * accept once, before returning. Boolean queries return false, the factory methods return null,
 * and the three list loaders send an Envelope built from a message argument only. No state is kept
 * between calls, so the methods can be called in any order.
 */
package app.ad.fragment

import androidx.fragment.app.Fragment
import app.ad.callback.Envelope
import app.ad.callback.ResultCallback
import app.auth.model.ShareMessage
import app.auth.token.TokenHolder
import app.ad.log.log
import app.common.text.crypto.strings.EncodedStrings
import com.strings.runtime.decoder.StringDecoder

// Stub provider: every call is only logged and answered with false, null or a default envelope.
class FragmentNavigator : AdFragmentProvider {

    companion object {
        @JvmField
        val trackingName: String = StringDecoder.decode(byteArrayOf(), 90)
    }

    /**
     * Answers false to the callback before returning.
     */
    override fun checkState(callback: ResultCallback<Boolean>) {
        TokenHolder.log(EncodedStrings.decode(byteArrayOf(), 8), EncodedStrings.decode(byteArrayOf(), 148))
        callback.accept(false)
    }

    /**
     * message and rootId are unused; the envelope is created with only a message argument.
     */
    override fun attachFragment(message: ShareMessage, rootId: Int, callback: ResultCallback<Envelope<List<Any>>>) {
        TokenHolder.log(EncodedStrings.decode(byteArrayOf(), 157), EncodedStrings.decode(byteArrayOf(), 218))
        callback.accept(Envelope.create(message = EncodedStrings.decode(byteArrayOf(), 105)))
    }

    override fun loadFragmentList(index: Int, callback: ResultCallback<Envelope<List<Any>>>) {
        TokenHolder.log(EncodedStrings.decode(byteArrayOf(), 34), StringDecoder.decode(byteArrayOf(), 133))
        callback.accept(Envelope.create(message = StringDecoder.decode(byteArrayOf(), 43)))
    }

    /**
     * Always returns null, so callers must handle a missing fragment.
     */
    override fun createFragment(name: String, context: String): Fragment? {
        TokenHolder.log(StringDecoder.decode(byteArrayOf(), 52), EncodedStrings.decode(byteArrayOf(), 163))
        return null
    }

    override fun isReady(): Boolean {
        TokenHolder.log(EncodedStrings.decode(byteArrayOf(), 55), EncodedStrings.decode(byteArrayOf(), 167))
        return false
    }

    override fun isEnabled(): Boolean {
        TokenHolder.log(StringDecoder.decode(byteArrayOf(), 89), EncodedStrings.decode(byteArrayOf(), 150))
        return false
    }

    override fun isVisible(): Boolean {
        TokenHolder.log(StringDecoder.decode(byteArrayOf(), 167), EncodedStrings.decode(byteArrayOf(), 223))
        return false
    }

    /**
     * Like createFragment, both arguments are ignored and null is returned.
     */
    override fun createFragmentById(fragmentId: Int, containerId: String): Fragment? {
        TokenHolder.log(StringDecoder.decode(byteArrayOf(), 11), StringDecoder.decode(byteArrayOf(), 154))
        return null
    }

    override fun loadFragments(callback: ResultCallback<Envelope<List<Any>>>) {
        TokenHolder.log(EncodedStrings.decode(byteArrayOf(), 243), StringDecoder.decode(byteArrayOf(), 80))
        callback.accept(Envelope.create(message = EncodedStrings.decode(byteArrayOf(), 168)))
    }

    /**
     * The callback is typed for a ShareMessage list, but gets the same message-only envelope as
     * the other loaders.
     */
    override fun loadFragmentItems(fragmentId: Int, callback: ResultCallback<Envelope<List<ShareMessage>>>) {
        TokenHolder.log(EncodedStrings.decode(byteArrayOf(), 109), StringDecoder.decode(byteArrayOf(), 190))
        callback.accept(Envelope.create(message = EncodedStrings.decode(byteArrayOf(), 205)))
    }
}
