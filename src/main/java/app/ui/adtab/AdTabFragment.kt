/*
 * Hosts a tab pager and reports page tracking as the user moves between tabs. Once the view exists
 * it runs a setup call whose arguments depend on whether the SDK has finished initializing, then
 * registers itself as the pager's tab listener. Selecting a tab starts that tab's page in
 * AdSourceUtil and unselecting it ends the page. Data loading and fragment destruction do the same
 * for the current tab. A small id-to-view cache is filled lazily and cleared with the view.
 */
package app.ui.adtab

import android.os.Bundle
import android.view.View
import app.binding.timer.AnalyticsBridge
import app.binding.timer.AppSdk
import app.dialog.BaseVmBindingFragment
import app.lifecycle.viewmodel.BaseViewModel
import app.event.dispatch.EventRouter
import app.events.api.LoggingListener
import app.ui.adtab.databinding.ItemBinding
import app.ui.tabs.dispatch.item.TabItem
import app.util.strings.codec.core.TextDecoder
import app.util.text.helper.MiscHelper
import com.raltenex.tabs.TabPagerLayout
import com.text.codec.core.StringDecoder
import tracking.dispatch.AdSourceUtil

class AdTabFragment : BaseVmBindingFragment<ItemBinding, BaseViewModel>(),
    TabPagerLayout.TabListener {

    /**
     * AppSdk.isInitDone() picks one of two argument sets for MiscHelper.process, so the call
     * differs before and after SDK init.
     */
    private fun setupTracking() {
        if (AppSdk.isInitDone()) {
             MiscHelper.process(
                byteArrayOf(), 63,
                TextDecoder.decode(byteArrayOf(), 19),
                 TextDecoder.decode(byteArrayOf(), 20)
             )
        } else {
             MiscHelper.process(
                byteArrayOf(), 208,
                 StringDecoder.decode(byteArrayOf(), 48),
                 TextDecoder.decode(byteArrayOf(), 233)
             )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTracking()
        binding.includedView.setListener(this)
    }

    override fun onDataLoaded() {
        AdSourceUtil.getInstance().onPageStart(binding.includedView.getCurrentTab().pageName())
    }


    /**
     * Starts the selected tab's page, logs an analytics event keyed by its page name, then sends a
     * start or stop to EventRouter for a channel chosen by SDK init state.
     */
    override fun onTabSelected(position: Int, item: TabItem) {
        AdSourceUtil.getInstance().onPageStart(item.pageName())

        AnalyticsBridge.logEvent(
            TextDecoder.decode(byteArrayOf(), 245),
            mapOf(StringDecoder.decode(byteArrayOf(), 215) to item.pageName())
        )

        val channel = if (AppSdk.isInitDone())
            StringDecoder.decode(byteArrayOf(), 22)
        else
            TextDecoder.decode(byteArrayOf(), 133)

        if (EventRouter.instance.isActive(channel)) {
            // A fresh LoggingListener is created for each start or stop call.
            EventRouter.instance.onStarted(this, channel, LoggingListener())
        } else {
            EventRouter.instance.onStopped(this, channel, LoggingListener())
        }
    }

    override fun onTabReselected(position: Int, item: TabItem) {
    }

    override fun onTabUnselected(position: Int, item: TabItem) {
        AdSourceUtil.getInstance().onPageEnd(item.pageName())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the page of whichever tab is current at teardown, closing the start made by
        // onDataLoaded or onTabSelected.
        AdSourceUtil.getInstance().onPageEnd(binding.includedView.getCurrentTab().pageName())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearFindViewCache()
    }

    // Views looked up by id, kept until the fragment's view is destroyed
    private val viewCache = mutableMapOf<Int, View>()

    fun findCachedView(viewId: Int): View? {
        if (viewCache[viewId] == null) {
            // When the fragment has no view or the id is not found, the elvis return yields null
            // and stores nothing, so a miss is looked up again on the next call.
            viewCache[viewId] = view?.findViewById<View>(viewId) ?: return null
        }
        return viewCache[viewId]
    }

    fun clearFindViewCache() {
        viewCache.clear()
    }

}
