/*
 * Receives the ad SDK's express-ad load callbacks for one AdRequest and forwards the outcome to
 * it. An error reports failure with its numeric code turned into a string. A successful load marks
 * the request loaded, copies an extra from the first ad's media info and fires a tracking event.
 * It then reports failure when there is no host activity or ads are disabled, or otherwise may
 * attach interaction and dislike handlers built from the FeedAdSlot and render.
 */
package ads.splash;

import android.text.TextUtils;

import com.codec.strings.impl.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.manager.AdHost;
import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import ads.util.strings.codec.table.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.util.List;
import java.util.Objects;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
    public final AdRequest adController;
    public final FeedAdSlot eventHandler;
    public final AdHost adHost;

    public ExpressAdLoadListener(FeedAdSlot eventHandler, AdRequest adController, AdHost mAdHostView) {
        this.eventHandler = eventHandler;
        this.adController = adController;
        this.adHost = mAdHostView;
    }

    @Override
    public void onError(int i, String str) {
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecoded(new byte[]{}, 75, builder, i);
        LogUtil.debugMessage(HeadlineAdapter.TAG, builder.append(StringDecoder.decode(new byte[]{}, 117)).append(str).toString());
        this.adController.onFailure(String.valueOf(i), str);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> adList) {
        // Marked loaded before any check, so the request counts as loaded even when a failure is
        // reported below.
        adController.markLoaded();
        // Only the first ad in the list is used, and any further ads are ignored.
        TTNativeExpressAd ttNativeExpressAd = adList.get(0);

        // The extra is copied only when the ad, its media info map and the looked-up value are all
        // present and the value is non-empty.
        if (ttNativeExpressAd != null &&
                ttNativeExpressAd.getMediaExtraInfo() != null &&
                !TextUtils.isEmpty((String) ttNativeExpressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 48)))) {
            adController.putExtra(TextDecoder.decode(new byte[]{}, 127), (String) ttNativeExpressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 121)));
        }
        // Bidding requests report a value from the ad's media info, and others report the
        // request's own ad id; + "" turns either into a string, so a missing value becomes "null".
        if (adController.isBidding()) {
            Inspent.tjEvent(adController, ttNativeExpressAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 23)) + "");
        } else {
            Inspent.tjEvent(adController, adController.getAdId() + "");
        }
        // The dislike callback below needs the host activity, so without one the load ends as a
        // failure.
        if (adHost == null || adHost.getActivity() == null) {
            LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 3));
            adController.onFailure("", TextDecoder.decode(new byte[]{}, 140));
            return;
        }
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 244));
        if (AdManager.getSharedInstance().isAdDisabled()) {
            adController.onFailure("", TextDecoder.decode(new byte[]{}, 46));
            LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 255));
        } else if (adController.getAdType() != AdRequest.EXPRESS) {
            // Throws NullPointerException here instead of letting both handlers capture a null
            // slot.
            Objects.requireNonNull(eventHandler);
            ttNativeExpressAd.setExpressInteractionListener(new ExpressAdInteractionHandler(eventHandler, adController, adHost));
            ttNativeExpressAd.setDislikeCallback(adHost.getActivity(), new AdDislikeCallback(eventHandler, adController));
            ttNativeExpressAd.render();
        }
    }

}
