/*
 * Turns a tab name into a Fragment wrapped in an Envelope and hands it to a ResultCallback.
 * requestFragment picks the route: one name goes to a synchronous lookup on the PagedFragmentHost
 * singleton, and any other name is resolved through TabController and awaited in a coroutine on
 * the activity's lifecycleScope. A missing tab, an empty result or an error while awaiting becomes
 * an Envelope carrying a decoded message instead of a fragment.
 */
package app.fragment.loader.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.ad.callback.Envelope
import app.ad.callback.ResultCallback
import app.ad.fragment.PagedFragmentHost
import app.core.text.strings.codec.StringCodec
import app.tabs.TabController
import com.text.decode.util.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull

class FragmentLoaderViewModel : ViewModel() {

    /**
     * Suspends until the tab's creator observable emits its first item or completes.
     */
    private suspend fun loadFragment(
        activity: FragmentActivity,
        tabName: String
    ): Envelope<Fragment> {
        val tab = TabController.findTab(tabName)
        val result: Envelope<Fragment>? = if (tab == null) {
            Envelope.create(message = StringDecoder.decode(byteArrayOf(), 143))
        } else {
            val tabObservable = TabController.createTabCreator(
                activity,
                tab
            )
            try {
                // awaitFirstOrNull returns null when the observable completes without emitting,
                // which leads to the empty-result message rather than the catch branch.
                val fragment = tabObservable.awaitFirstOrNull()
                if (fragment != null) {
                    Envelope.createWithData(fragment)
                } else {
                    Envelope.create(message = StringCodec.decode(byteArrayOf(), 144))
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                Envelope.create(message = StringCodec.decode(byteArrayOf(), 90))
            }
        }
        return result ?: Envelope.create(message = StringCodec.decode(byteArrayOf(), 203))
    }

    private fun loadFragmentWithCallback(
        activity: FragmentActivity,
        tabName: String,
        callback: ResultCallback<Envelope<Fragment>>
    ) {
        // Runs synchronously on the caller's thread, so the callback fires before requestFragment
        // returns.
        val fragment =
            PagedFragmentHost.getInstance().createFragmentById(0, StringDecoder.decode(byteArrayOf(), 228))
        callback.accept(
            if (fragment != null) {
                Envelope.createWithData(fragment)
            } else {
                Envelope.create(message = StringCodec.decode(byteArrayOf(), 8))
            }
        )
    }

    fun requestFragment(
        activity: FragmentActivity,
        tabName: String,
        callback: ResultCallback<Envelope<Fragment>>
    ) {
        // One tab is served directly by the paged host; all others are loaded through the tab controller.
        if (tabName == StringDecoder.decode(byteArrayOf(), 70)) {
            loadFragmentWithCallback(activity, tabName, callback)
        } else {
            // Launched on the activity's lifecycleScope, which dispatches on the main thread, so
            // the callback runs there rather than on the observable's thread.
            activity.lifecycleScope.launch {
                callback.accept(loadFragment(activity, tabName))
            }
        }
    }

    companion object {
        @JvmField
        val TAG =
            StringCodec.decode(byteArrayOf(), 149)
    }
}
