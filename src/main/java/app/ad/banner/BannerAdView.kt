/*
 * Renders banner ads. createBannerView wraps the slot in a NativeAdView3 and keeps it as the
 * controller, and showAd and closeAd delegate to that controller. Before that call, showAd and
 * closeAd do nothing. The other callback methods return null or a blank view, or do nothing.
 */
package app.ad.banner

import ad.manager.AdHost as AdListener
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.ad.callback.ResultCallback
import app.ad.render.AdCallback
import app.overlay.control.ActionIds
import ad.nativead.AdContent as AdSlot
import ad.nativead.AdSlot2
import ads.nativead.ui.AbstractAdView
import ads.nativead.view.NativeAdView3

class BannerAdView : AdCallback {

    /**
     * Replaced on each createBannerView call, so showAd and closeAd act on the newest banner.
     */
    private var controller: AbstractAdView? = null

    override fun getView(): View? = null

    override fun createView(context: Context, group: ViewGroup, adView: ActionIds): View {
        return View(context)
    }

    override fun createBannerView(context: Context, adView: AdSlot): View {
        // Throws ClassCastException unless the slot is an AdSlot2.
        val v = NativeAdView3(context, adView as AdSlot2)
        controller = v
        return v
    }

    override fun setView(view: View) {}

    override fun registerView(context: Context, group: ViewGroup, adView: ActionIds) {}

    override fun showConsumer(group: ViewGroup, callback: ResultCallback<Boolean>) {}

    override fun showAd(listener: AdListener) {
        controller?.showAd(listener)
    }

    override fun closeAd() {
        controller?.closeAd()
    }
}
