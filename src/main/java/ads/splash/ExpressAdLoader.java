/*
 * Builds an ad-SDK slot for one native express ad and starts loading it. The result goes to a
 * NativeLoadListener, which fills adCache. A JSON extra on the request can switch on a prime rit
 * mode. For bidding requests with a retry count, that mode applies the prime rit only once every
 * retry-count loads, tracked in loadCount.
 */
package ads.splash;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.codec.text.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.ads.WidthHelper;
import app.cache2.DeviceInfoUtils;
import app.cache2.IntPair;
import app.cache2.LogUtil;
import app.text.codec.decode.TextDecoder;

public class ExpressAdLoader extends AdPlaceholder {
    /**
     * Set from the first request that enables the rent mode and never reset, so later requests
     * with other position ids keep using it.
     */
    public String primeRit;
    /**
     * Counts bidding loads since the prime rit was last applied; reset to 0 whenever it is
     * applied.
     */
    public int loadCount;
    /**
     * After loadAd runs, holds the smaller screen dimension; nothing in this class passes it to
     * the builder.
     */
    public int adCount;
    /**
     * Loaded ads keyed by request id: NativeLoadListener adds entries, and the bid-loss and close
     * listeners remove them.
     */
    public SparseArray<TTNativeExpressAd> adCache = new SparseArray<>();

    @Override
    public void loadAd(AdRequest adRequest) {
        IntPair resolution = DeviceInfoUtils.getScreenSize(AdManager.getSharedInstance().getApplication());
        // keep the smaller of the two values
        adCount = resolution.getFirst();
        int screenWidthPx = resolution.getSecond();
        if (adCount > screenWidthPx) {
            adCount = screenWidthPx;
        }
        // Only one ad is requested per load, and NativeLoadListener uses just the first entry of
        // the result.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adRequest.getPosId()).setSupportDeepLink(true).setAdLoadType(TTAdLoadType.PRELOAD).setAdCount(1);
        String adRentJson = adRequest.getExtra(TextDecoder.decode(new byte[]{}, 155));
        // A missing or empty extra skips the rent block. Malformed JSON or a missing mode key is
        // caught below, and the load goes on without a prime rit.
        if (!TextUtils.isEmpty(adRentJson)) {
            try {
                JSONObject adRentContent = new JSONObject(adRentJson);
                int isAdRent = adRentContent.getInt(StringDecoder.decode(new byte[]{}, 91));
                // If the retry key is missing, 0 stays, which applies the prime rit on every load.
                int adRentRetryCount = 0;
                try {
                    adRentRetryCount = adRentContent.getInt(StringDecoder.decode(new byte[]{}, 87));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isAdRent == 1) {
                    if (primeRit == null) {
                        primeRit = adRequest.getPosId();
                    }
                    // while bidding, the prime rit is only applied once the retry count is reached
                    if (adRentRetryCount == 0 || !adRequest.isBidding() || ++loadCount >= adRentRetryCount) {
                        if (adRequest.isBidding()) {
                            LogUtil.debugMessage(HeadlineAdapter.TAG, adRequest.getTag() + TextDecoder.decode(new byte[]{}, 184) + adRentRetryCount);
                        }
                        builder.setPrimeRit(primeRit);
                        // Integer.valueOf throws NumberFormatException, not JSONException, when
                        // this extra is missing or not numeric, and the catch below does not
                        // handle it.
                        builder.setAdloadSeq(Integer.valueOf(adRequest.getExtra(StringDecoder.decode(new byte[]{}, 34))));
                        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 198) + primeRit + StringDecoder.decode(new byte[]{}, 205) + adRequest.getExtra(StringDecoder.decode(new byte[]{}, 24)));
                        loadCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The width parameter must be a numeric string; 0 falls back to WidthHelper.getMaxWidth(),
        // and the height is always passed as 0.
        int maxWidth = Integer.valueOf((String) adRequest.getParams().get(TextDecoder.decode(new byte[]{}, 56))).intValue();
        builder.setExpressViewAcceptedSize(maxWidth == 0 ? WidthHelper.getMaxWidth() : maxWidth, 0.0f);
        AdSlot slot = builder.build();
        // Loading is asynchronous; the listener gets this loader and the request so it can cache
        // the ad and report back.
        TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication()).loadNativeExpressAd(slot, new NativeLoadListener(this, adRequest));
    }

}
