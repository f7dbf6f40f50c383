/*
 * Receives the SDK's full-screen video callbacks for one request and reports them back to that
 * AdRequest. A load error becomes a request failure. A load copies a group id when one is present,
 * marks the request loaded and fires a tjEvent with a price. Caching stores the ad in the loader's
 * cachedAds and then either reports ready or, for bidding, installs a BiddingResultListener and
 * reports the ecpm, so the win or loss arrives later through that listener.
 */
package ads.splash;

import android.text.TextUtils;

import app.cache2.LogUtil;
import app.text.codec.TextDecoder;
import app.text.format.LogTextBuilder;

import ad.manager.AdRequest;

import com.codec.strings.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class LoadListener implements TTAdNative.FullScreenVideoAdListener {
    public final FullScreenAdLoader fullScreenAdLoader;
    public final AdRequest request;

    public LoadListener(FullScreenAdLoader fullScreenAdLoader, AdRequest request) {
        this.fullScreenAdLoader = fullScreenAdLoader;
        this.request = request;
    }

    @Override
    public void onError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        LogTextBuilder.appendDecoded(new byte[]{}, 148, builder, code);
        LogUtil.debug(HeadlineAdapter.TAG, builder.append(StringDecoder.decode(new byte[]{}, 247)).append(message).toString());
        // The numeric code is passed on as a string together with the SDK message.
        this.request.onFailure(String.valueOf(code), message);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        // Only a non-empty value is copied into the request extras; a null map skips the copy.
        if (ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 184)))) {
            String groupId = (String) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 60));
            request.putExtra(TextDecoder.decode(new byte[]{}, 34), groupId);
        }
        request.markLoaded();
        // Bidding requests report the price from the ad's media extra info, and others report the
        // request's own price. Both are turned into strings by concatenation, which gives "null"
        // for a missing value.
        if (this.request.isBidding())
            Inspent.tjEvent(this.request, ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 94)) + "");
        else
            Inspent.tjEvent(this.request, this.request.getPrice() + "");
    }

    @Override
    public void onFullScreenVideoCached() {
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
        Integer message = (Integer) ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 186));
        LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 178) + message);
        // The ad is stored before the bidding branch, so BiddingResultListener can find it by the
        // same key.
        fullScreenAdLoader.cachedAds.put(this.request.getKey(), ad);
        if (this.request.isBidding()) {
            this.request.setBiddingCallback(new BiddingResultListener(this));
            // With no price in the media extra info, the bidding request fails at once with an
            // empty code. Otherwise the Integer is reported as ecpm.
            if (ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 104)) == null) {
                this.request.onFailure("", StringDecoder.decode(new byte[]{}, 62));
            } else {
                this.request.reportEcpm(((Integer) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 53))));
            }
        } else {
            this.request.onReady();
        }

    }
}
