/*
 * Receives the ad SDK's load result for one express request. On success it keeps the first ad,
 * marks the request loaded and logs an event priced from the ad's extra info when bidding or from
 * the request price otherwise. It then caches the ad in the loader under the request id, wraps the
 * request in a new AdSlot2 and starts rendering with an ExpressInteractionListener attached. On
 * error it logs the code and message and forwards both to the request.
 */
package ads.splash;

import android.text.TextUtils;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.codec.text.util.StringDecoder;

import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.cache2.LogUtil;
import app.text.codec.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

public class NativeLoadListener implements TTAdNative.NativeExpressAdListener {
    public final ExpressAdLoader loader;
    public final AdRequest request;

    public NativeLoadListener(ExpressAdLoader adLoader, AdRequest adRequest) {
        loader = adLoader;
        request = adRequest;
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // An empty list or a null first entry counts as a load failure; any ads after the first
        // are ignored.
        if (list.size() <= 0 || list.get(0) == null) {
            request.onError("", StringDecoder.decode(new byte[]{}, 170));
        } else {
            TTNativeExpressAd ad = list.get(0);
            request.markLoaded();
            if (ad != null && ad.getMediaExtraInfo() != null && !TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 56)))) {
                request.putExtra(TextDecoder.decode(new byte[]{}, 103), (String) ad.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 239)));
            }
            // Concatenating with an empty string turns a missing price into the text null rather
            // than failing.
            Inspent.tjEvent(request, (request.isBidding() ? ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 27)) : request.getPrice()) + "");
            // The ad is cached before rendering so the bid and close listeners can find it by
            // request id.
            loader.adCache.put(request.getId(), ad);
            AdSlot2 adSlot2 = new AdSlot2(AdManager.getSharedInstance().getApplication(), request);
            adSlot2.setSource(TextDecoder.decode(new byte[]{}, 233));
            LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 97));
            // The listener is set before render() so the render callbacks reach it.
            ad.setExpressInteractionListener(new ExpressInteractionListener(this, adSlot2, ad));
            ad.render();
        }
    }

    @Override
    public void onError(int code, String msg) {
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecoded(new byte[]{}, 237, builder, code);
        LogUtil.debug(HeadlineAdapter.TAG, builder.append(StringDecoder.decode(new byte[]{}, 236)).append(msg).toString());
        request.onError(String.valueOf(code), msg);
    }
}
