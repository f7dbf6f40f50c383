/*
 * Handles the load result of one express ad request for a FeedAdSlot. An error or an empty list
 * fails the AdRequest. Otherwise the first ad's media extras drive three steps: an event report,
 * an optional extra copied onto the request, and a bidding callback installed before the ecpm is
 * reported. On loss, the callback sends a loss notice to the ad and drops the request id from the
 * slot's expressAds. On win, it notifies the request.
 */
package ads.splash;

import android.text.TextUtils;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.text.codec.StringDecoder;

import java.util.List;

import ad.manager.AdRequest;
import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import app.util.crypt.strings.codec.StringCipher;
import app.util.text.helper.MiscHelper;

public class ExpressAdLoadListener2 implements TTAdNative.NativeExpressAdListener {
    public final FeedAdSlot adManager;
    public final AdRequest callback;

    public ExpressAdLoadListener2(FeedAdSlot FeedAdSlot2, AdRequest loadCallback2) {
        this.adManager = FeedAdSlot2;
        this.callback = loadCallback2;
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onError(int code, String message) {
        String str = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecoded(new byte[0], 197, builder, code);
        LogUtil.debugMessage(str, builder.append(StringDecoder.decode(new byte[0], 142)).append(message).toString());
        // The numeric SDK code is passed as a string, the same form used by the empty-list failure
        // below.
        this.callback.onLoadFailed(String.valueOf(code), message);
    }

    @Override // com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // This runs before the empty check, so even an empty result is marked loaded before it is
        // failed.
        this.callback.markLoaded();
        if (list.size() == 0) {
            this.callback.onLoadFailed("", StringCipher.decode(new byte[0], 147));
            return;
        }
        final TTNativeExpressAd renderedAd = list.get(0);
        // When bidding, the reported value comes from the ad's media extras; otherwise it is the
        // request's own ecpm. Appending "" turns a null value into "null".
        Inspent.tjEvent(this.callback, (this.callback.isBidding() ? renderedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 223)) : this.callback.getEcpm()) + "");
        // The extra is copied only when the ad and its extras are non-null and the checked entry
        // is a non-empty string.
        if (!(renderedAd == null || renderedAd.getMediaExtraInfo() == null || TextUtils.isEmpty((String) renderedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 153))))) {
            this.callback.putExtra(StringCipher.decode(new byte[0], 142), (String) renderedAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 5)));
        }
        if (list.size() == 0) {
            this.callback.onLoadFailed("", StringCipher.decode(new byte[0], 147));
            return;
        }
        final TTNativeExpressAd renderedAd2 = list.get(0);
        // The callback is installed before the ecpm check below, so it stays set on the request
        // even when that check fails the load.
        this.callback.setCallback(new AdRequest.AdCallback() {
            /* class ads.splash.ExpressAdLoadListener2.AnonymousClass1 */

            @Override // ad.manager.AdRequest.AdCallback
            public void onFail() {
                LogUtil.debugWithStack(HeadlineAdapter.TAG, StringCipher.decode(new byte[0], 161));
                TTNativeExpressAd tTNativeExpressAd = renderedAd2;
                // The loss price is ConfigLoader.randomUpperScale applied to an Integer from the
                // ad's media extras, widened to double.
                tTNativeExpressAd.loss((double) ConfigLoader.randomUpperScale((Integer) tTNativeExpressAd.getMediaExtraInfo().get(StringCipher.decode(new byte[0], 97))), StringDecoder.decode(new byte[0], 174), null);
                // Removing this request id keeps a lost ad out of the slot's expressAds.
                ExpressAdLoadListener2.this.adManager.expressAds.remove(ExpressAdLoadListener2.this.callback.getRequestId());
            }

            @Override // ad.manager.AdRequest.AdCallback
            public void onWin() {
                LogUtil.debugWithStack(HeadlineAdapter.TAG, StringCipher.decode(new byte[0], 47));
                ExpressAdLoadListener2.this.callback.notifyWin();
            }
        });
        // If the ecpm entry is missing, the load fails with an empty code and no ecpm is reported.
        if (renderedAd2.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 65)) == null) {
            this.callback.onLoadFailed("", StringCipher.decode(new byte[0], 97));
            return;
        }
        this.callback.reportEcpm((Integer) renderedAd2.getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 71)));
        // This second event follows reportEcpm and reads the request's ecpm afterwards.
        Inspent.tjEvent(this.callback, "" + this.callback.getEcpm());
    }
}
