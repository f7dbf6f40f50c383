/*
 * Loads Baidu express interstitial ads for AdRequest objects and passes the SDK's callbacks back
 * to each request. requestAd builds one ExpressInterstitialAd per request, stores it in adsById
 * under the request id and starts loading. A listener bound to that request then reports load,
 * cache, show, click, close and failure events to it. For bidding requests, the cached ad's eCPM
 * level is reported as the bid, and a ResultCallback handles the win or loss. Requests held in
 * pendingAds are replayed one at a time, each time an ad closes.
 */
package ads.bidding;

import android.text.TextUtils;
import android.util.SparseArray;

import com.shared.text.codec.StringDecoder;
import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.internal.Inspent;

import java.util.ArrayList;
import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.text.codec.internal.bytes.ByteStringDecoder;
import app.util.text.helper.MiscHelper;

public class InterstitialAdLoader extends AdLoader {

    /**
     * Maps request id to its SDK ad object. Entries are added before loading and removed on
     * onAdFailed or onNoAd; listeners read the eCPM level from here.
     */
    public SparseArray<ExpressInterstitialAd> adsById = new SparseArray<ExpressInterstitialAd>();

    public AdRequest currentAd;

    /**
     * Queue of deferred non-bidding requests, taken from the front one entry per onAdClose.
     */
    public List<AdRequest> pendingAds = new ArrayList<AdRequest>();

    public void requestAd(final AdRequest adRequest) {
        // While the current ad is in status 5, non-bidding requests wait in the queue
        if (currentAd != null && currentAd.getStatus() == 5) {
            // A bidding request arriving in this state is neither queued nor loaded.
            if (!adRequest.isBidding()) {
                pendingAds.add(adRequest);
            }
        } else {
            ExpressInterstitialAd expressInterstitialAd = new ExpressInterstitialAd(AdManager.getSharedInstance().getCurrentActivity(),
                    adRequest.getPosId());
            expressInterstitialAd.setLoadListener(new ExpressAdListener(this, adRequest));
            // The ad is stored before load() so that callbacks looking it up by request id can
            // find it.
            adsById.put(adRequest.getRequestId(), expressInterstitialAd);
            expressInterstitialAd.load();
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 22) + adRequest.getRequestId());
        }
    }

    class ExpressAdListener implements ExpressInterstitialListener {

        private final AdRequest adRequest;

        private final InterstitialAdLoader loader;

        ExpressAdListener(InterstitialAdLoader loader, AdRequest adRequest) {
            this.loader = loader;
            this.adRequest = adRequest;
        }

        @Override
        public void onADLoaded() {
            adRequest.markLoaded();
            if (adRequest.isBidding()) {
                // The eCPM level is a numeric string, e.g. "120" is parsed to 120 and sent as
                // "120". An empty level is only logged, and a non-numeric one makes
                // Integer.parseInt throw NumberFormatException.
                if (TextUtils.isEmpty(loader.adsById.get(adRequest.getRequestId()).getECPMLevel())) {
                    LogUtil.debug(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 175));
                } else {
                    Inspent.tjEvent(adRequest, Integer.parseInt(loader.adsById.get(adRequest.getRequestId())
                            .getECPMLevel()) + "");
                }
            } else {
                // Non-bidding requests report their own configured price instead of the SDK's
                // eCPM.
                Inspent.tjEvent(adRequest, adRequest.getPrice() + "");
            }
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 57));
        }

        @Override
        public void onAdCacheSuccess() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 6) + adRequest.getRequestId());
            if (adRequest.isBidding()) {
                final ExpressInterstitialAd ad = loader.adsById.get(adRequest.getRequestId());
                // The callback is set before reportBidPrice, so a win or loss for this bid is
                // routed to ResultCallback.
                adRequest.setBiddingCallback(new ResultCallback(this));
                // If the map entry is gone or the level is empty, the bid fails with an empty
                // error code.
                if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                    adRequest.reportBidPrice(Integer.parseInt(ad.getECPMLevel()));
                } else {
                    adRequest.onFailure("", StringDecoder.decode(new byte[]{}, 98));
                }
            } else {
                // A non-bidding request becomes ready as soon as its ad is cached.
                adRequest.onReady();
            }

        }

        @Override
        public void onAdFailed(int errorCode, String databack) {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 92) + databack);
            loader.adsById.remove(adRequest.getRequestId());
            // The int code is turned into a string, e.g. 403 becomes "403".
            adRequest.onFailure("" + errorCode, databack);
        }

        @Override
        public void onAdClick() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 108));
            adRequest.onClicked();
        }

        @Override
        public void onADExposed() {
            adRequest.onShow();
            Inspent.tjShowEvent(adRequest);
        }

        @Override
        public void onADExposureFailed() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 196));
        }

        @Override
        public void onAdClose() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 122));

            adRequest.onClosed();
            adRequest.release();
            // With queue [A, B] and currentAd still in status 5, requestAd(A) appends A, giving
            // [A, B, A], and remove(0) leaves [B, A].
            if (loader.pendingAds.size() > 0) {
                loader.requestAd(loader.pendingAds.get(0));
                loader.pendingAds.remove(0);
            }
        }

        @Override
        public void onLpClosed() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, ByteStringDecoder.decode(new byte[]{}, 8));
        }

        @Override
        public void onAdCacheFailed() {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 0));
            // Unlike onAdFailed and onNoAd, this path leaves the ad's entry in adsById.
            adRequest.onFailure("", StringDecoder.decode(new byte[]{}, 187));
        }

        @Override
        public void onNoAd(int errorCode, String message) {
            LogUtil.debugMessage(BaiduAdAdapter.TAG, MiscHelper.newBuilderWithInt(errorCode)
                    .append(StringDecoder.decode(new byte[]{}, 133)).append(message)
                    .toString());
            loader.adsById.remove(adRequest.getRequestId());
            adRequest.onFailure("" + errorCode, message);
        }

        /**
         * Receives the auction outcome for a bidding request: a win makes the request ready, and a
         * loss hands the shared ad map and the request to reportBiddingFailure.
         */
        private class ResultCallback implements AdRequest.AdCallback {
            private final ExpressAdListener listener;

            ResultCallback(ExpressAdListener listener) {
                this.listener = listener;
            }

            @Override
            public void onWin() {
                listener.adRequest.onReady();
            }

            @Override
            public void onFail() {
                listener.loader.reportBiddingFailure(listener.loader.adsById,
                        listener.adRequest);
            }
        }
    }


}
