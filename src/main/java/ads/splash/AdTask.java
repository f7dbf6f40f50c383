/*
 * Builds and sends one feed-ad load request to the ad SDK for an AdRequest, and can tag it with a
 * prime code id and a load sequence when a JSON parameter on the request turns that option on. The
 * loaded ad comes back through FeedAdListener, which stores it in feedAds under the request key so
 * that later callbacks can find it. primeRit and retryCount are kept on the instance, so they
 * carry over between loadAd calls on the same task.
 */
package ads.splash;

import android.text.TextUtils;
import android.util.SparseArray;

import com.text.codec.util.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import org.json.JSONException;
import org.json.JSONObject;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.DeviceInfoUtils;
import app.cache2.IntPair;
import app.cache2.LogUtil;
import app.util.text.codec.EncodedStrings;

public class AdTask extends AdPlaceholder {

    /**
     * Loaded ads keyed by the request's integer key. FeedAdListener writes them after a load, and
     * NativeRegisterCallback reads them back when the ad's view is registered.
     */
    public SparseArray<TTFeedAd> feedAds = new SparseArray<>();

    /**
     * Taken from the position id of the first request that turns the option on. Later requests on
     * this task reuse it, because it is only assigned while null.
     */
    public String primeRit;
    public int adCount;
    /**
     * Counts bidding loads since the prime id was last applied. It goes back to zero whenever the
     * prime id is applied.
     */
    public int retryCount;

    @Override
    public void loadAd(AdRequest request) {
        IntPair pair = DeviceInfoUtils.getScreenSize(AdManager.getSharedInstance().getApplication());
        // adCount starts from the first value of the screen-size pair and is capped at the second,
        // so a pair of 1080 and 2340 gives 1080. The slot below still asks for one ad, so adCount
        // is not passed to it.
        adCount = pair.getFirst();
        int adLimits = pair.getSecond();
        if (adCount > adLimits) adCount = adLimits;

        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.getPosId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD);

        String injectConfig = request.getParam(EncodedStrings.decode(new byte[0], 132));
        if (!TextUtils.isEmpty(injectConfig)) {
            try {
                JSONObject object = new JSONObject(injectConfig);
                int injectOn = object.getInt(EncodedStrings.decode(new byte[0], 45));
                // If the retry limit is missing, the error is printed and the limit stays at zero,
                // which makes the prime id apply on every load.
                int retryMax = 0;
                try {
                    retryMax = object.getInt(EncodedStrings.decode(new byte[0], 211));
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                if (injectOn == 1) {
                    if (primeRit == null) primeRit = request.getPosId();
                    // The prime id is applied when no limit is set, when the request is not
                    // bidding, or on the bidding load that brings retryCount up to the limit. With
                    // a limit of 3, bidding loads one and two skip it and the third applies it.
                    if (retryMax == 0
                            || !request.isBidding()
                            || ++retryCount >= retryMax) {
                        if (request.isBidding()) {
                            LogUtil.debugMessage(HeadlineAdapter.TAG, request.getCategory() + StringDecoder.decode(new byte[0], 128) + retryMax);
                        }
                        builder.setPrimeRit(primeRit);
                        // Integer.valueOf throws NumberFormatException when this parameter is
                        // absent or not numeric, and the JSONException handler does not catch
                        // that.
                        builder.setAdloadSeq(Integer.valueOf(request.getParam(EncodedStrings.decode(new byte[0], 161))));
                        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[0], 55)+primeRit+ StringDecoder.decode(new byte[0], 131)+ request.getParam(StringDecoder.decode(new byte[0], 205)));
                        retryCount = 0;
                    }
                }
            } catch (JSONException exception) {
                // Malformed JSON or a missing switch key drops the whole option, and the load goes
                // ahead with the plain slot.
                exception.printStackTrace();
            }
        }

        AdSlot slot = builder.build();

        TTAdManager manager = TTAdSdk.getAdManager();
        AdManager baseProvider = AdManager.getSharedInstance();
        // A new native loader is created on each call from the shared application context. The
        // result arrives asynchronously on FeedAdListener.
        TTAdNative adNative = manager.createAdNative(baseProvider.getApplication());
        adNative.loadFeedAd(slot, new FeedAdListener(this, request));
    }
}
