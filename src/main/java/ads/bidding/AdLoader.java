/*
 * Base class for the per-format loaders. It builds the parameter map passed to the SDK's
 * bidding-fail call and reports a lost bid for whichever SDK ad object is stored under a request
 * id. reportBiddingFailure looks up the ad, scales its ECPM level into a price and sends the loss.
 * It then removes the entry whether or not the request was bidding.
 */
package ads.bidding;

import android.util.SparseArray;

import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.common.strings.codec.StringDecoder;

import java.util.LinkedHashMap;
import java.util.Random;

import app.ads.ConfigLoader;
import ad.manager.AdRequest;
import app.cache2.Logger2;
import app.text.codec.core.impl.TextDecoder;

public class AdLoader {

    /**
     * Returns an insertion-ordered map. It holds the current Unix time in seconds, a fixed 3, a
     * random value from 1 to 3, an ad-type code and the floor price. When dual is false, three
     * more fixed entries are appended.
     */
    public static LinkedHashMap<String, Object> buildParams(String type, boolean dual, int floorPrice) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        long time = System.currentTimeMillis() / 1000;

        params.put(StringDecoder.decode(new byte[]{}, 172), time);
        params.put(TextDecoder.decode(new byte[]{}, 240), 3);
        // nextInt(3) yields 0 to 2, so adding 1 gives 1, 2 or 3.
        params.put(TextDecoder.decode(new byte[]{}, 11), new Random().nextInt(3) + 1); // 1,2,3随机

        // The type string picks the code. One match gives 6, either of two others gives 4, and any
        // other string keeps the default 2.
        int adType = 2;

        // 按类型字符串映射为 6 / 4，其余为 2
        if (type.equals(TextDecoder.decode(new byte[]{}, 45))) {
            adType = 6;
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 43))
                || type.equals(TextDecoder.decode(new byte[]{}, 39))) {
            adType = 4;
        }

        params.put(TextDecoder.decode(new byte[]{}, 249), adType);
        params.put(TextDecoder.decode(new byte[]{}, 143), floorPrice);

        // Every call in reportBiddingFailure passes false, so those maps always carry these extra
        // entries.
        if (!dual) {
            params.put(StringDecoder.decode(new byte[]{}, 137), TextDecoder.decode(new byte[]{}, 51));
            params.put(StringDecoder.decode(new byte[]{}, 153), 1);
            params.put(TextDecoder.decode(new byte[]{}, 66), 2);
        }

        return params;
    }

    /**
     * The map holds SDK ad objects keyed by request id, and a null request does nothing. The
     * stored object's class picks the branch and the type string passed to buildParams.
     */
    public void reportBiddingFailure(SparseArray sparseArray, AdRequest request) {
        if (null != request) {
            Object ad = sparseArray.get(request.getRequestId());
            Logger2.debugMessage(BaiduAdAdapter.TAG, request.getLogPrefix() + StringDecoder.decode(new byte[]{}, 86) + ad.getClass().getSimpleName());

            if (request.isBidding()) {
                if (ad instanceof SplashAd) {
                    SplashAd a = (SplashAd) ad;

                    // The loss price is the ad's own ECPM level passed through
                    // ConfigLoader.randomUpperScale. The level must be a decimal integer string.
                    int price = ConfigLoader.randomUpperScale(Integer.parseInt(a.getECPMLevel()));
                    a.biddingFail(buildParams(StringDecoder.decode(new byte[]{}, 192), false, price), null);
                } else if (ad instanceof RewardVideoAd) {
                    RewardVideoAd a = (RewardVideoAd) ad;

                    int price = ConfigLoader.randomUpperScale(Integer.parseInt(a.getECPMLevel()));
                    a.biddingFail(buildParams(StringDecoder.decode(new byte[]{}, 44), false, price), null);
                } else if (ad instanceof NativeResponse) {
                    NativeResponse a = (NativeResponse) ad;

                    int price = ConfigLoader.randomUpperScale(Integer.parseInt(a.getECPMLevel()));
                    a.biddingFail(buildParams(TextDecoder.decode(new byte[]{}, 95), false, price), null);
                } else if (ad instanceof ExpressInterstitialAd) {
                    ExpressInterstitialAd a = (ExpressInterstitialAd) ad;

                    int price = ConfigLoader.randomUpperScale(Integer.parseInt(a.getECPMLevel()));
                    a.biddingFail(buildParams(TextDecoder.decode(new byte[]{}, 199), false, price), null);
                } else if (ad instanceof FullScreenVideoAd) {
                    FullScreenVideoAd a = (FullScreenVideoAd) ad;

                    int price = ConfigLoader.randomUpperScale(Integer.parseInt(a.getECPMLevel()));
                    a.biddingFail(buildParams(StringDecoder.decode(new byte[]{}, 147), false, price), null);
                } else if (ad instanceof ExpressResponse) {
                    ExpressResponse a = (ExpressResponse) ad;

                    int price = ConfigLoader.randomUpperScale(Integer.parseInt(a.getECPMLevel()));
                    a.biddingFail(buildParams(StringDecoder.decode(new byte[]{}, 152), false, price), null);
                } else {
                    Logger2.debug(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 3) + ad.getClass().getSimpleName());
                }
            }

            // The entry is removed for non-bidding requests too, so a later lookup for this id
            // finds nothing.
            sparseArray.remove(request.getRequestId());
        }
    }

}
