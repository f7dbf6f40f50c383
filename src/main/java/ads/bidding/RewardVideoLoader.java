/*
 * Creates one SDK reward-video ad per AdRequest and stores it by request id in adsById, with a
 * RewardVideoListener that reads and writes this loader's fields. While currentAd is in state 5,
 * non-bidding requests wait in pendingAds until the listener's close handler replays them. Bidding
 * requests that arrive then return without loading.
 */
package ads.bidding;

import android.util.SparseArray;

import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.RewardVideoAd;

import java.util.ArrayList;
import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.text.decode.cipher.impl.TextDecoder;

public class RewardVideoLoader extends AdLoader {
    public AdRequest currentAd;
    public SparseArray<RewardVideoAd> adsById = new SparseArray<>();
    public List<AdRequest> pendingAds = new ArrayList<>();
    public boolean rewardGranted = false;

    public void loadAd(final AdRequest ad) {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 133) + ad.getRequestId());
        // 当前广告处于状态 5 时不直接加载
        if (currentAd != null && currentAd.getState() == 5) {
            if (!ad.isBidding()) {
                // 缓存起来，当前广告关闭之后再加载
                pendingAds.add(ad);
            }
            return;
        }
        RewardVideoAd rewardvideoad = new RewardVideoAd(AdManager.getSharedInstance().getContext(), ad.getPosId(),
                new RewardVideoListener(this, ad), false);
        // Stored before load() so the listener can find the ad by request id once onAdLoaded
        // fires.
        adsById.put(ad.getRequestId(), rewardvideoad);
        rewardvideoad.load();

    }
}
