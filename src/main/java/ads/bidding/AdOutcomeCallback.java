/*
 * Routes a bidding outcome for a listener's request: a win calls the request's onLoaded, and a
 * failure asks the listener's loader to report it.
 */
package ads.bidding;

import ad.manager.AdRequest;

public class AdOutcomeCallback implements AdRequest.AdCallback {
    public final RewardVideoListener listener;


    public AdOutcomeCallback(RewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onWin() {
        listener.request.onLoaded();
    }

    @Override
    public void onFail() {
        listener.loader.reportBiddingFailure(listener.loader.adsById, listener.request);
    }
}
