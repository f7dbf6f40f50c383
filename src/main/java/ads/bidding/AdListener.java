/*
 * Receives full-screen video ad callbacks from the ad SDK for one AdRequest and forwards them to
 * that request, using the owning FullScreenLoader's ad map and queue. On load, a bidding request
 * reports the ad's ECPM as its bid and waits on a BiddingResultCallback, while a non-bidding
 * request is marked loaded at once. Closing an ad starts the oldest queued request.
 */
package ads.bidding;

import android.text.TextUtils;

import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.common.strings.codec.StringDecoder;

import ad.manager.AdRequest;
import app.cache2.Logger2;
import app.text.codec.core.impl.TextDecoder;

public class AdListener implements FullScreenVideoAd.FullScreenVideoAdListener {

    /**
     * BiddingResultCallback reads both fields to finish or cancel the bid.
     */
    public final AdRequest request;
    public final FullScreenLoader loader;

    public AdListener(FullScreenLoader fullScreenLoader, final AdRequest adRequest) {
        loader = fullScreenLoader;
        request = adRequest;
    }

    @Override
    public void onAdLoaded() {

        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 0));

        request.markLoaded();

        if (request.isBidding()) {
            // FullScreenLoader stored the ad under the request id before calling load(), so the
            // lookup normally finds it.
            FullScreenVideoAd fullScreenVideoAd = loader.fullScreenAds.get(request.getRequestId());

            request.setBiddingCallback(new BiddingResultCallback(this));

            // If the ad is absent or its ECPM level is empty, the bid fails instead of reporting a
            // price. A non-empty level must parse as a decimal integer: "350" reports 350.
            if (fullScreenVideoAd != null && !TextUtils.isEmpty(fullScreenVideoAd.getECPMLevel())) {
                final int ecpm = Integer.parseInt(fullScreenVideoAd.getECPMLevel());
                Inspent.tjEvent(request, "" + ecpm);
                request.reportBidPrice(ecpm);
            } else {
                request.onLoadFailed("", TextDecoder.decode(new byte[]{}, 167));
            }
        } else {
            Inspent.tjEvent(request, "" + request.getEcpm());
            request.onLoaded();
        }
    }

    @Override
    public void onAdShow() {
        request.onShow();

        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 148));
        Inspent.tjShowEvent(request);
    }

    @Override
    public void onAdClick() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 191));

        request.onClicked();
    }

    @Override
    public void onAdClose(float v) {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 2));

        request.onClosed();
        request.release();

        // 关闭后加载下一个排队的广告
        if (loader.pendingAds.size() > 0) {
            // The head is read before it is removed. loadFullScreenAd can append a non-bidding
            // request to pendingAds again while currentAd still has ad type 5.
            loader.loadFullScreenAd(loader.pendingAds.get(0));
            loader.pendingAds.remove(0);
        }
    }

    @Override
    public void onVideoDownloadSuccess() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 68));
    }

    @Override
    public void playCompletion() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 104));

    }

    @Override
    public void onVideoDownloadFailed() {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 68));
    }

    @Override
    public void onAdSkip(float v) {
        Logger2.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 12));
    }

    @Override
    public void onAdFailed(String msg) {

        Logger2.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 169) + msg);

        // Dropping the entry means a later loss report for this id finds no ad.
        loader.fullScreenAds.remove(request.getRequestId());

        request.onLoadFailed("", msg);
    }
}
