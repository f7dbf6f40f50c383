/*
 * Relays the bid outcome for one full-screen request. A win marks the request loaded, and a loss
 * reports the failure through the loader, which drops the stored ad.
 */
package ads.bidding;

import ad.manager.AdRequest;

public class BiddingResultCallback implements AdRequest.AdCallback {

    public final AdListener listener;

    public BiddingResultCallback(AdListener adListener) {
        listener = adListener;
    }

    @Override
    public void onWin() {
        listener.request.onLoaded();
    }

    @Override
    public void onFail() {
        listener.loader.reportBiddingFailure(listener.loader.fullScreenAds, listener.request);
    }
}
