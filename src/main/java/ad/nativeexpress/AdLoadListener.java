/*
 * Receives the SDK callbacks for one native express ad request and moves that request through its
 * states. onADLoaded takes the first returned view, stores it in the loader's view map under the
 * request key, records stats and calls render. onRenderSuccess then measures the rendered child,
 * writes its dp size into the slot's extra info and hands the view to the slot. Bidding requests
 * report the view's eCPM and wait for a BiddingResultListener verdict before the slot is attached,
 * while other requests attach at once. Exposure, click and close callbacks update the request's
 * state flags.
 */
package ad.nativeexpress;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.guard.strings.decode.StringCipher;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.List;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import ad.nativead.AdSlot2;
import app.log.toast.DensityUtil;
import app.cache2.LogUtil;
import app.util.text.helper.MiscHelper;
import app.util.text.codec.impl.StringDecoder;

/**
 * 原生模板广告的加载与渲染回调，加载成功后缓存 view 并更新请求状态
 */
public class AdLoadListener implements NativeExpressAD.NativeExpressADListener {

    /**
     * Loader that created this listener; the helper callbacks reach its view map and container
     * width through this field.
     */
    public final NativeExpressAdLoader loader;
    /**
     * Request shared with every helper callback; each outcome is reported back through it.
     */
    public final AdRequest request;
    public final AdSlot2 slot;

    public AdLoadListener(NativeExpressAdLoader loader, AdRequest request, AdSlot2 slot2) {
        this.loader = loader;
        this.request = request;
        this.slot = slot2;
    }

    @Override
    public void onRenderSuccess(NativeExpressADView view) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 241), StringCipher.decode(new byte[]{}, 20) + view.getHeight());
        if (slot != null) {
            if (view.getChildCount() > 0) {
                // The cast expects the first child's layout params to be FrameLayout params; any
                // other type throws ClassCastException.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getChildAt(0).getLayoutParams();
                int width = params.width;
                int height = params.height;
                // Only positive sizes are stored. MATCH_PARENT (-1) or WRAP_CONTENT (-2) falls to
                // the else branch and is only logged.
                if (width > 0 && height > 0) {
                    // Example: a width of 300 with left and right margins of 10 each gives a real
                    // width of 320 px.
                    int realWidth = params.width + params.leftMargin + params.rightMargin;
                    int realHeight = params.height + params.topMargin + params.bottomMargin;
                    // 真实宽高包含 margin，存入时换算为 dp
                    HashMap<String, String> extraInfo = slot.getContent().getExtraInfo();
                    // When the slot content has no extra info map, the size is only logged.
                    if (extraInfo != null) {
                        extraInfo.put(StringCipher.decode(new byte[]{}, 204), String.valueOf(DensityUtil.pxToDp(app.report.AdManager.getManager().getApplication(), realWidth)));
                        extraInfo.put(StringDecoder.decode(new byte[]{}, 43), String.valueOf(DensityUtil.pxToDp(app.report.AdManager.getManager().getApplication(), realHeight)));
                    }
                    StringBuilder builder = new StringBuilder();
                    MiscHelper.appendDecodedInt(new byte[]{}, 237, builder, realWidth);
                    String message = MiscHelper.appendDecodedIntToString(new byte[]{}, 231, builder, realHeight);
                    LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 62), message);
                } else {
                    StringBuilder builder = new StringBuilder();
                    MiscHelper.appendDecodedInt(new byte[]{}, 140, builder, width);
                    String message = MiscHelper.appendDecodedIntToText(new byte[]{}, 119, builder, height);
                    LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 25), message);
                }
            } else {

                LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 165), StringCipher.decode(new byte[]{}, 184));
            }
        } else {
            // With no slot to hand the view to, the request fails with an empty code, and the
            // return skips all slot setup below.
            LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 105), StringCipher.decode(new byte[]{}, 157));
            request.reportFailure("", StringCipher.decode(new byte[]{}, 157));
            return;
        }

        // From here the slot holds the view. Registering a container later triggers the win notice
        // and width caching in RegisterContainerCallback.
        slot.setAdView(view);
        slot.setRegisterListener(new RegisterContainerCallback(this, view));
        // Closing the request through the native close path destroys this view.
        request.setCloseListener(new AdRequest.AdCloseListener() {
            @Override
            public void nativeClose() {
                view.destroy();
                LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 82), StringCipher.decode(new byte[]{}, 11));
            }
        });
        if (request.isBidding()) {
            request.setBiddingCallback(new BiddingResultListener(this, view));
            // An eCPM of -1 is treated as no price, so the request fails instead of entering the
            // bid.
            if (view.getECPM() != -1) {
                request.reportBidPrice(view.getECPM());
            } else {
                request.reportFailure("", StringCipher.decode(new byte[]{}, 82));
            }
        } else {
            // Non-bidding requests are attached to the slot immediately; bidding requests wait for
            // BiddingResultListener.onWin.
            request.attachSlot(slot);
        }

    }

    @Override
    public void onADClicked(NativeExpressADView view) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 16), StringDecoder.decode(new byte[]{}, 164));
        request.markClicked();
    }

    @Override
    public void onADClosed(NativeExpressADView view) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 227), StringCipher.decode(new byte[]{}, 151));
        // Only requests of one particular type are reset before the close is reported.
        if (request.getType().equals(StringCipher.decode(new byte[]{}, 8))) {
            request.resetState();
        }
        // The manager is notified by request id before the request itself is marked closed.
        AdManager.getSharedInstance().notifyAdEvent(request.getRequestId());
        request.markClosed();
    }

    @Override
    public void onADExposure(NativeExpressADView view) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 170), StringCipher.decode(new byte[]{}, 33));
        request.markExposed();
        // Stats recorded in onADLoaded are flushed on exposure.
        StatsReporter.flushRecords(request);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView view) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 112), StringCipher.decode(new byte[]{}, 217));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 219), MiscHelper.appendItemName(request, new StringBuilder().append(StringCipher.decode(new byte[]{}, 234))));
        // The request is marked loaded before the list size is checked, so an empty result is
        // marked too.
        request.markLoaded();
        if (list.size() > 0) {
            // 取返回广告数据列表中的第一条
            NativeExpressADView view = list.get(0);

            // The request extra is set only when the view has a non-empty value under the checked
            // key.
            if (view != null && view.getExtraInfo() != null && !TextUtils.isEmpty((String) view.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 35)))) {
                String adW = (String) view.getExtraInfo().get(StringDecoder.decode(new byte[]{}, 218));
                request.putExtra(StringDecoder.decode(new byte[]{}, 227), adW);
            }

            // Stored under the request key so RegisterContainerCallback can read its eCPM and
            // release can send a loss notice. A null first element is stored as well.
            NativeExpressAdLoader.getViews(loader).put(request.getKey(), view);
            if (view != null) {
                String apkUrl = view.getApkInfoUrl();
                LogUtil.debugWithStack(StringCipher.decode(new byte[]{}, 127), MiscHelper.appendDecodedThenText(new byte[]{}, 94, new StringBuilder(), apkUrl));
                // The recorded price is the view's eCPM for bidding requests and the request's
                // fallback eCPM otherwise, turned into a string.
                StatsReporter.addRecord(request, apkUrl, (request.isBidding() ? view.getECPM() : request.getFallbackEcpm()) + "");
            }
            assert view != null;
            // 视频类广告
            if (view.getBoundData().getAdPatternType() == 2) {
                LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 50), MiscHelper.appendItemName(request, new StringBuilder(StringDecoder.decode(new byte[]{}, 190))));
                // Video ads are preloaded and given a media listener before render, so playback
                // stages are logged.
                view.preloadVideo();
                view.setMediaListener(new VideoStateListener(this));
            }
            // 渲染广告
            view.render();

        } else {
            // An empty list fails the request like a load error but with an empty error code.
            LogUtil.debug(StringCipher.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 150));
            request.reportFailure("", StringDecoder.decode(new byte[]{}, 16));
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        LogUtil.debugMessage(StringDecoder.decode(new byte[]{}, 57), StringCipher.decode(new byte[]{}, 82));
        // The SDK's numeric error code is passed as a string along with its message.
        request.reportFailure(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
    }

    @Override
    public void onRenderFail(NativeExpressADView view) {
        LogUtil.debugMessage(StringCipher.decode(new byte[]{}, 63), StringCipher.decode(new byte[]{}, 76));
        // A render failure fails the request; this callback does not remove the view from the
        // loader's map.
        request.reportFailure("", StringCipher.decode(new byte[]{}, 194));
    }
}
