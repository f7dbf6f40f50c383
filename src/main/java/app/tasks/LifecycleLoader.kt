/*
 * Shows a native ad view and ties its cleanup to the host Activity's lifecycle. startLoad builds
 * the view from a NativeAdHolder, wiring in a LoadListener that logs each status change and
 * forwards its event type to the inherited dispatchEvent. dismiss and render act on the holder
 * kept by a successful startLoad. When the owner is destroyed, the shared dismissed flag makes
 * sure DISMISSED is dispatched at most once, even if something else already dismissed.
 */
package app.tasks

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import ad.manager.AdRequestManager
import app.ad.log.log
import app.ads.loader.LogChannel
import app.auth.token.TokenHolder
import app.cache.request.AdEventType
import app.channel.handler.TimedAction
import app.lifecycle.host.ActivityFinder
import app.overlay.control.OverlayPresenter
import app.strings.builder.BuilderDecoder
import app.strings.cipher.StringCipher
import ads.nativead.view.holder.AdStatus
import ads.nativead.view.holder.NativeAdHolder
import com.strings.codec.runtime.StringDecoder

class LifecycleLoader(val context: Context) : OverlayPresenter(context), LifecycleObserver {

    /**
     * Set only at the end of a successful startLoad and cleared by dismiss; null means nothing to
     * destroy or release.
     */
    private var request: NativeAdHolder? = null

    private fun resolveOwner(): LifecycleOwner? = ActivityFinder.getLifecycleOwner(context)

    /**
     * Returns false on any exception, and in that case the holder is not stored. The same
     * LoadListener is given to the view and to AdRequestManager under the holder's adHost, so both
     * report through one path.
     */
    fun startLoad(request: NativeAdHolder): Boolean {
        try {
            val entry = request.itemData
            val owner = resolveOwner()
            val callback = LoadListener(entry.name)
            val view = request.createNativeView(context, entry.name, owner, callback)
            bindState(entry, view)
            request.setMuted(true)
            // With no FragmentActivity owner, no observer is added and onDestroy will never fire
            // for this loader.
            owner?.lifecycle?.addObserver(this)
            AdRequestManager.shared().registerListener(request.adHost, callback)
            this.request = request
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun dismiss() {
        // The owner is looked up again rather than stored, so this removes the observer from
        // whatever Activity the context resolves to now.
        resolveOwner()?.lifecycle?.removeObserver(this)
        request?.destroy()
        request = null
    }

    override fun render() {
        request?.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogChannel.log(StringDecoder.decode(byteArrayOf(), 61), StringCipher.decode(byteArrayOf(), 214))
        // compareAndSet lets only the first caller flip the flag, so a later or concurrent
        // dismissal cannot send DISMISSED twice.
        if (dismissed.compareAndSet(false, true)) dispatchEvent(AdEventType.DISMISSED, "")
    }

    inner class LoadListener(name: String) : TimedAction(name) {
        override fun applyState(state: AdStatus, message: String) {
            super.applyState(state, message)
            val builder = StringBuilder().append(StringCipher.decode(byteArrayOf(), 10)).append(state)
            TokenHolder.log(
                StringDecoder.decode(byteArrayOf(), 213),
                BuilderDecoder.appendDecoded(byteArrayOf(), 219, builder, message)
            )
            // States without an eventType are logged but not dispatched.
            state.eventType?.let { this@LifecycleLoader.dispatchEvent(it, message) }
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringCipher.decode(byteArrayOf(), 91)
    }
}
