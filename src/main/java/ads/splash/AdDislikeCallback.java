/*
 * Handles the SDK's dislike callbacks for a feed ad. Picking a reason removes the ad through its
 * FeedAdSlot and logs the reason text. Cancelling only logs, and showing does nothing.
 */
package ads.splash;

import app.cache2.LogUtil;
import ad.manager.AdRequest;
import ads.strings.text.core.decoder.TextDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.support.strings.codec.StringDecoder;

public class AdDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final FeedAdSlot closeCallback;
    public final AdRequest adModel;

    public AdDislikeCallback(FeedAdSlot closeCallback, AdRequest adModel) {
        this.closeCallback = closeCallback;
        this.adModel = adModel;
    }

    @Override
    public void onSelected(int i, String s, boolean b) {
        // Removal runs before logging, and the reason string s is appended to the logged message.
        closeCallback.removeAd(adModel);
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 72) +s);
    }

    @Override
    public void onCancel() {
        // Cancelling the dialog keeps the ad in place.
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 105));
    }

    @Override
    public void onShow() {

    }
}
