/*
 * Creates and loads full-screen video ads, keeping each by request id in fullScreenAds for
 * AdListener and the loss report. While currentAd has ad type 5, non-bidding requests wait in
 * pendingAds and bidding requests are not loaded. AdListener starts the queue head when an ad
 * closes.
 */
package ads.bidding;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;

import java.util.ArrayList;
import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;

public class FullScreenLoader extends AdLoader {

    public AdRequest currentAd;

    public List<AdRequest> pendingAds = new ArrayList<>();

    public SparseArray<FullScreenVideoAd> fullScreenAds = new SparseArray<>();


    public void loadFullScreenAd(final AdRequest request) {
        // 当前广告类型为 5 时，非竞价请求排队等待
        if (null != currentAd && currentAd.getAdType() == 5) {
            if (!request.isBidding()) {
                pendingAds.add(request);
            }
        } else {
            final FullScreenVideoAd fullScreenVideoAd = new FullScreenVideoAd(AdManager.getSharedInstance().getApplication(), request.getPosId(), new AdListener(this, request), false);
            // The ad is stored before load() so that onAdLoaded can find it by id.
            fullScreenAds.put(request.getRequestId(), fullScreenVideoAd);
            fullScreenVideoAd.load();
        }
    }
}
