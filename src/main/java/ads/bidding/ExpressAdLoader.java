/*
 * Handles Baidu express ad load results for one AdRequest owned by an ExpressAdHolder. A
 * successful load keeps only the first response, stores it in the holder's map under the request
 * id, marks the request loaded and records a load event with a price. It then wraps the response
 * in an AdSlot2 and starts rendering with an ExpressAdInteraction attached, which carries the flow
 * on. Load errors and no-fill both end in onLoadFailed with the numeric reason as a string.
 */
package ads.bidding;

import android.text.TextUtils;

import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.internal.Inspent;
import com.text.codec.runtime.StringDecoder;

import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.cache2.LogUtil;
import ads.text.build.append.DecodedAppender;
import ads.text.decode.cipher.impl.StringCipher;

public class ExpressAdLoader implements BaiduNativeManager.ExpressAdListener {
    public final ExpressAdHolder controller;
    public final AdRequest request;

    public ExpressAdLoader(ExpressAdHolder controller, AdRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        LogUtil.debugMessage(this.controller.logTag, StringCipher.decode(new byte[]{}, 76) + list.size());
        // An empty list is only logged, so no response is stored and the request gets neither a
        // load nor a failure call here.
        if (list.size() > 0) {
            ExpressResponse expressResponse = list.get(0);
            // The response is stored before the bidding check, so a bidding response without an
            // eCPM level still stays in the map.
            this.controller.expressResponses.put(request.getRequestId(), expressResponse);
            request.markLoaded();
            if (request.isBidding()) {
                // In bidding mode the price must come from the response's eCPM level. Without one,
                // the load is reported as failed with an empty code, even though markLoaded has
                // already run.
                if (TextUtils.isEmpty(expressResponse.getECPMLevel())) {
                    LogUtil.d(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 66));
                    request.onLoadFailed("", StringDecoder.decode(new byte[]{}, 66));
                    return;
                } else {
                    Inspent.tjEvent(request, expressResponse.getECPMLevel());
                }
            } else {
                // Outside bidding, the event carries the request's own price converted to a
                // string.
                Inspent.tjEvent(request, request.getPrice() + "");
            }

            // 准备播放模板广告view
            AdSlot2 adSlot = new AdSlot2(AdManager.getSharedInstance().getApplication(), request);

            adSlot.setSource(StringCipher.decode(new byte[]{}, 148));
            adSlot.setAdView(expressResponse.getExpressAdView());
            // The listener is set before render() so that the render success or failure callbacks
            // reach ExpressAdInteraction.
            expressResponse.setInteractionListener(new ExpressAdInteraction(this, adSlot, expressResponse));
            expressResponse.render();
        }
    }

    @Override
    public void onLpClosed() {
        LogUtil.debugMessage(this.controller.logTag, StringDecoder.decode(new byte[]{}, 56));
    }

    @Override
    public void onNativeFail(int reason, String msg, ExpressResponse expressResponse) {
        StringBuilder builder = new StringBuilder();
        DecodedAppender.appendDecoded(new byte[]{}, 184, builder, msg);
        LogUtil.warnMessage(this.controller.logTag, builder.append(StringCipher.decode(new byte[]{}, 220)).append(reason).toString());
        // Both failure paths pass the numeric reason as a string code, e.g. 40200 becomes "40200".
        request.onLoadFailed(reason + "", msg);
    }

    @Override
    public void onNoAd(int reason, String msg, ExpressResponse expressResponse) {
        LogUtil.debugMessage(this.controller.logTag, StringCipher.decode(new byte[]{}, 153) + msg);
        request.onLoadFailed(reason + "", msg);
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }
}
