/*
 * Builds rewarded-video load requests and sends them to the ad SDK. The first call only reads the
 * screen size and calls loadAd again two seconds later. Later calls build an AdSlot whose media
 * extra carries the bid token and request id. They may add a prime RIT and a load sequence from
 * the request's JSON config, then load with a new RewardVideoLoadListener, which fills pendingAds.
 * callCount, primeRit and loadRetryCount persist across all requests on one instance.
 */
package ads.splash;

import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;

import com.util.strings.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.welbetra.DeviceInfo;

import app.cache2.DeviceInfoUtils;
import app.cache2.IntPair;
import app.cache2.LogUtil;
import app.config.xml.AppConfig;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.text.codec.bytes.decode.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RewardVideoLoader extends AdPlaceholder {
    /**
     * Read once on the first call, then used as the accepted image size for every later slot.
     */
    public int imageWidth;
    public int imageHeight;
    public boolean loading = false;
    /**
     * Filled by RewardVideoLoadListener with loaded ads, keyed by request key.
     */
    public final SparseArray<TTRewardVideoAd> pendingAds = new SparseArray<>();
    /**
     * Taken from the position id of the first request that enables priming, then reused for all
     * later requests, even ones with other position ids.
     */
    public String primeRit;
    public int callCount = 0;
    public int loadRetryCount;

    @Override
    public void loadAd(final AdRequest request) {
        // Only the very first call takes the delayed path; after that every call loads at once.
        callCount++;
        if (callCount == 1) {
            IntPair screenSize = DeviceInfoUtils.getScreenSize(AdManager.getSharedInstance().getApplication());
            imageWidth = screenSize.getFirst();
            imageHeight = screenSize.getSecond();
            // 首次调用先取屏幕尺寸，延迟2秒后再加载
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadAd(request);
                }
            },2000);
            return;
        }
        // An ad flag of 0 gives orientation 2; any other value gives 1.
        int orientation = AppConfig.getInstance().getAdFlag() == 0 ? 2 : 1;
        JSONObject extraJson = new JSONObject();
        String tokenKey = TextDecoder.decode(new byte[]{}, 52);
        // A JSONException skips only the remaining put; the slot still carries whatever was added
        // before it.
        try {
            extraJson.put(tokenKey, request.getBidToken());
            String requestIdKey = TextDecoder.decode(new byte[]{}, 53);
            extraJson.put(requestIdKey, request.getRequestId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 78) +extraJson.toString());

        AdSlot.Builder slotBuilder = new AdSlot.Builder()
                .setCodeId(request.getPosId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500,500)
                .setImageAcceptedSize(imageWidth,imageHeight)
                .setUserID(DeviceInfo.getCachedDeviceId())
                .setMediaExtra(extraJson.toString())
                .setOrientation(orientation)
                .setAdLoadType(TTAdLoadType.PRELOAD);

        String configString = request.getParam(StringDecoder.decode(new byte[]{}, 87));
        // Without a config string, no prime RIT or load sequence is set.
        if (!TextUtils.isEmpty(configString)) {
            JSONObject configJson;
            try {
                configJson = new JSONObject(configString);
                // A missing or non-integer primary flag throws and skips the whole priming block,
                // while a missing retry limit just leaves retryLimit at 0.
                int primeEnabled = configJson.getInt(StringDecoder.decode(new byte[]{}, 230));
                int retryLimit = 0;
                try {
                    retryLimit = configJson.getInt(StringDecoder.decode(new byte[]{}, 80));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (primeEnabled == 1) {
                    if (primeRit == null) {
                        primeRit = request.getPosId();
                    }
                    // Priming is applied when there is no limit, when the request is not bidding,
                    // or when this attempt reaches the limit. For example, with a limit of 3 a
                    // bidding request is deferred twice (count 0→1→2) and primed on the third
                    // call, which resets the count to 0.
                    if (retryLimit == 0 || !request.isBidding() || loadRetryCount + 1 >= retryLimit) {
                        if (request.isBidding()) {
                            LogUtil.debugMessage(HeadlineAdapter.TAG,  request.getRequestId() + StringDecoder.decode(new byte[]{}, 20) +retryLimit);
                        }
                        // 设置PrimeRit 如果没有传递isBidding比价标识 也会设置
                        slotBuilder.setPrimeRit(primeRit);
                        // The load-sequence param must be a decimal integer. Otherwise
                        // Integer.valueOf throws NumberFormatException, which the JSONException
                        // handler does not catch.
                        slotBuilder.setAdloadSeq(Integer.valueOf(request.getParam(StringDecoder.decode(new byte[]{}, 51))));
                        LogUtil.debugMessage(HeadlineAdapter.TAG,  TextDecoder.decode(new byte[]{}, 182) + primeRit +TextDecoder.decode(new byte[]{}, 16) +request.getParam(StringDecoder.decode(new byte[]{}, 75)));
                        loadRetryCount = 0;
                    } else {
                        loadRetryCount++;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdSlot slot = slotBuilder.build();
        // A new TTAdNative is created for each load, using the application context from AdManager.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication());
        adNative.loadRewardVideoAd(slot, new RewardVideoLoadListener(this, request));
    }
}
