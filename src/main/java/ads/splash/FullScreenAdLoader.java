/*
 * Requests a full-screen video ad for an AdRequest. It records a load start, sizes the slot to the
 * device screen and may attach a prime rit and a load sequence driven by a JSON extra on the
 * request. It then hands the built slot to the SDK with a LoadListener bound to this loader and
 * request. primeRit and retryCount are instance fields, so they carry over between successive
 * loadAd calls on the same loader.
 */
package ads.splash;

import android.text.TextUtils;
import android.util.SparseArray;

import app.cache2.DeviceInfoUtils;
import app.cache2.IntPair;
import app.cache2.LogUtil;
import app.session.AdSession;
import app.text.codec.TextDecoder;
import ad.manager.AdManager;
import ad.manager.AdRequest;

import com.codec.strings.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenAdLoader extends AdPlaceholder {
    public int screenWidth;
    public int screenHeight;
    /**
     * Keyed by AdRequest.getKey(). LoadListener fills it when an ad is cached, and
     * BiddingResultListener.onFail removes the entry on a loss.
     */
    public SparseArray<TTFullScreenVideoAd> cachedAds = new SparseArray<>();
    /**
     * Counts bidding loads that skipped the prime rit in a row; it is reset to 0 whenever the
     * prime rit is attached.
     */
    public int retryCount;
    /**
     * Set from the position id of the first type-1 request and never replaced afterwards, so later
     * requests reuse that id.
     */
    public String primeRit;

    @Override
    public void loadAd(AdRequest adRequest) {
        AdSession.getInstance().onLoadStart();
        // The screen size is read on every load, so the accepted image size follows the current
        // screen.
        IntPair intPair = DeviceInfoUtils.getScreenSize(AdManager.getSharedInstance().getApplication());
        screenWidth = intPair.getFirst();
        screenHeight = intPair.getSecond();
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 145) + adRequest.getIndex());
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adRequest.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID(TextDecoder.decode(new byte[]{}, 226))
                .setMediaExtra(TextDecoder.decode(new byte[]{}, 160))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .setOrientation(2);
        // When this extra is absent or empty, the slot goes out with no prime rit. A malformed
        // object or a missing type field is caught and printed, and the request is still sent.
        String adGroupExtra = adRequest.getExtra(TextDecoder.decode(new byte[]{}, 240));
        if (!TextUtils.isEmpty(adGroupExtra)) {
            try {
                JSONObject jObj = new JSONObject(adGroupExtra);
                int type = jObj.getInt(StringDecoder.decode(new byte[]{}, 86));
                // A missing retry limit leaves 0, which turns off the retry branch so the prime
                // rit is attached on every type-1 load.
                int retryLimit = 0;
                try {
                    retryLimit = jObj.getInt(TextDecoder.decode(new byte[]{}, 108));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (type == 1) {
                    if (primeRit == null) {
                        primeRit = adRequest.getPosId();
                    }
                    // Attach the prime rit unless a bidding retry is still under its limit
                    boolean shouldRetry = false;
                    // With retryLimit 3, the first two bidding loads raise retryCount to 1 and 2
                    // and skip the prime rit. The third makes it 3, which is not below 3, so the
                    // prime rit is attached and the count goes back to 0.
                    if (retryLimit != 0 && adRequest.isBidding()) {
                        retryCount = retryCount + 1;
                        if (retryCount < retryLimit)
                            shouldRetry = true;
                    }
                    if (!shouldRetry) {
                        if (adRequest.isBidding()) {
                            LogUtil.debugMessage(HeadlineAdapter.TAG, adRequest.getTag() + StringDecoder.decode(new byte[]{}, 19) + retryLimit);
                        }
                        builder.setPrimeRit(
                                primeRit);
                        // Integer.valueOf throws NumberFormatException, not JSONException, when
                        // this extra is missing or not a number, so that case is not caught by the
                        // surrounding handler.
                        builder.setAdloadSeq(Integer.valueOf(adRequest.getExtra(StringDecoder.decode(new byte[]{}, 198))));
                        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 49) + primeRit + TextDecoder.decode(new byte[]{}, 77) + adRequest.getExtra(TextDecoder.decode(new byte[]{}, 158)));
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //请求广告
        AdSlot adSlot = builder.build();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication());

        // A new LoadListener per call ties the SDK callbacks to this loader's cache and to this
        // particular request.
        ttAdNative.loadFullScreenVideoAd(adSlot, new LoadListener(this, adRequest));
    }

}
