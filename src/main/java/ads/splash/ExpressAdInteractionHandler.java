/*
 * Receives render and interaction callbacks for one express ad and relays them to its AdRequest.
 * On a successful render, unless the request was discarded or ads are disabled, it places the ad
 * view. The view goes through the AdHost when one was given, otherwise straight onto the current
 * activity's content. It then marks exposure finished and stores the view in the FeedAdSlot's
 * views under the request id. Render failures become show failures that carry the numeric code as
 * a string.
 */
package ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.text.codec.StringDecoder;
import com.lql.wlqx.R;

import ad.manager.AdHost;
import ad.manager.AdRequest;
import app.report.AdManager;
import app.config.xml.AppConfig;
import app.cache2.LogUtil;
import app.util.crypt.strings.codec.StringCipher;
import app.util.text.helper.MiscHelper;

public class ExpressAdInteractionHandler implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final FeedAdSlot viewCache;
    public final AdRequest callback;
    public final AdHost adRenderer;

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onAdClicked(View view, int type) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[0], 114) + type);
        this.callback.onClicked();
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onAdShow(View view, int type) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[0], 15) + type);
        this.callback.onShow();
        Inspent.tjShowEvent(this.callback);
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onRenderSuccess(View view, float width, float height) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[0], 26) + width + StringDecoder.decode(new byte[0], 166) + height);
        // A discarded request is ignored entirely: nothing is attached, exposure is not finished,
        // and no view is stored.
        if (this.callback.getState() != AdRequest.STATUS_DISCARDED) {
            Activity activity = AdManager.getManager().getCurrentActivity();
            // The current activity is dereferenced here, so a null activity throws before anything
            // is shown.
            LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[0], 61) + activity.toString() + StringCipher.decode(new byte[0], 61) + activity.getClass().getName());
            if (ad.manager.AdManager.getSharedInstance().isAdDisabled()) {
                // With ads disabled, the show fails with an empty code and the rendered view is
                // neither attached nor stored.
                this.callback.onShowFailed("", StringCipher.decode(new byte[0], 91));
                LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[0], 19));
                return;
            }
            // -2 is LayoutParams.WRAP_CONTENT, and gravity 81 is Gravity.BOTTOM (80) |
            // Gravity.CENTER_HORIZONTAL (1). Together they pin the ad at bottom centre inside a
            // FrameLayout parent.
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(-2, -2);
            frameLayout.gravity = 81;
            view.setId(R.id.pog);
            ViewGroup frameLayout2 = new FrameLayout(AdManager.getManager().getCurrentActivity());
            if (this.adRenderer != null) {
                // With flag 0, the view is wrapped in a new FrameLayout using the bottom-centred
                // params and the wrapper goes to the host. Any other flag value hands over the
                // bare view with no layout params.
                if (AppConfig.getInstance().getAdFlag() == 0) {
                    frameLayout2.addView(view, frameLayout);
                    this.adRenderer.onAdClick(frameLayout2, StringCipher.decode(new byte[0], 5));
                } else {
                    this.adRenderer.onAdClick(view, StringDecoder.decode(new byte[0], 103));
                }
            } else {
                // With no host, the view is layered over the activity's existing content.
                AdManager.getManager().getCurrentActivity().addContentView(view, frameLayout);
            }
            this.callback.finishExposure();
            // The view is stored only after it has been placed, keyed by the request id.
            this.viewCache.views.put(this.callback.getRequestId(), view);
        }
    }

    @Override // com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener
    public void onRenderFail(View view, String message, int code) {
        String str = HeadlineAdapter.TAG;
        StringBuilder builder = new StringBuilder();
        MiscHelper.appendDecoded(new byte[0], 55, builder, code);
        LogUtil.debugMessage(str, builder.append(StringDecoder.decode(new byte[0], 45)).append(message).toString());
        // The integer code is turned into a string so it matches the string-code form of
        // onShowFailed.
        this.callback.onShowFailed(String.valueOf(code), message);
    }

    public ExpressAdInteractionHandler(FeedAdSlot cache, AdRequest cb, AdHost feedAdRenderer) {
        this.viewCache = cache;
        this.callback = cb;
        this.adRenderer = feedAdRenderer;
    }
}
