/*
 * Handles an ad action step in a request chain, using the slot, context, ids, loader and
 * requestFunction held by BaseAdRequestHandler. buildListener reports a download event and adds
 * fixed entries to the shared params map. For an unsupported type it then loads at once; otherwise
 * it returns a callback whose onReady configures the loader, tries a cached show and loads only if
 * that fails. buildResult returns a click listener that either launches a web page or forwards the
 * request data through requestFunction.
 */
package com.bytedance.sdk.openadsdk.core.action.chain;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.web.launch.WebPageLauncher;
import com.bytedance.sdk.openadsdk.core.ad.callback.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.frequency.listener.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdEventSender;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.shield.text.codec.StringCipher;

import java.util.HashMap;
import java.util.Map;

import app.util.text.helper.MiscHelper;
import protect.runtime.strings.codec.core.StringDecoder;

public class ActionAdShow extends BaseAdRequestHandler {

    public ActionAdShow(final AdModel adSlot, Context context, String adId, AdClickHandler adLoader, String slotId) {
        this.adSlot = adSlot;
        this.context = context;
        this.requestId = adId;
        this.adLoader = adLoader;
        this.slotId = slotId;
    }

    @Override
    public boolean isTypeSupported(int type) {
        // A null requestFunction means no type is supported, so buildListener falls back to a
        // direct load; otherwise the queried value must equal 2.
        return this.requestFunction != null &&
                AdEventSender.queryIntValue(requestFunction,type) == 2;
    }

    @Override
    public AdLoadCallback buildListener(final Map<String,Object> params) {
        final int type = readType(params);

        AdEventSender.sendDownloadEvent(requestId,requestId, AppUtils.getExtraObject(adSlot),type);

        params.put(StringDecoder.decode(new byte[]{}, 40), 2);
        if (adSlot != null && !TextUtils.isEmpty(adSlot.getNumericExtra())) {
            // The numeric extra is parsed as a double and truncated toward zero by longValue, e.g.
            // "12.9" becomes 12; a non-numeric string makes Double.valueOf throw
            // NumberFormatException.
            params.put(StringDecoder.decode(new byte[]{}, 31), Double.valueOf(adSlot.getNumericExtra()).longValue());
        }

        // Unsupported types load immediately with the enriched params and return null, so callers
        // must handle a missing callback.
        if(!isTypeSupported(type)) {
            requestLoad(params,true);
            return null;
        }
        AdLoadCallback callback = new AdLoadCallback() {
            @Override
            public void onReady() {
                if (params == null)
                    return;

                AdEventSender.sendDimensions(0,type);

                // The loader gets a config built for this type before the cached show is tried, so
                // the cached path and the fallback load both see it.
                adLoader.setAdConfig(createLoader(type));

                params.remove(StringCipher.decode(new byte[]{}, 90));
                // A successful cached show ends the callback here; otherwise control falls through
                // to a normal load with the same params.
                if(tryShowCached(null,null,params)) return;

                requestLoad(params,true);
            }

            @Override
            public void onEntered(boolean entered) {
            }
        };

        // The callback is registered against the params so the tracking layer can reach it and
        // invoke onReady later.
        AdEventSender.putTrackingInfo(params,callback);

        return callback;
    }

    @Override
    public void onStatusChanged(boolean show,int libVersion) {
        AdEventSender.sendWebEvent(show,AdEventSender.buildCallback(adSlot,paused),libVersion);
    }

    @Override
    public AdItemClickListener buildResult(final Map<String, Object> arg,final AdRequestParams<String, Object> data) {
        final int type = readType(data);
        return new AdItemClickListener() {
            @Override
            public void onItemClick() {

                // The web page path is taken only when preloading is off and the slot disallows
                // requests; either flag being set routes the click through requestFunction
                // instead.
                if(!preloadEnabled && ! adSlot.isRequestEnabled()) {
                    WebPageLauncher launcher = new WebPageLauncher(adSlot,context,requestId,AppUtils.getTypeFromName(requestId));
                    launcher.setReportEnabled(true);
                    launcher.handle(new HashMap<>());
                } else {
                    AdEventSender.sendIntPair(1,type);
                    data.remove(StringDecoder.decode(new byte[]{}, 130));

                    // The request data goes in as entry 0 of a config built with code 17, and that
                    // config is what requestFunction receives.
                    requestFunction.apply(MiscHelper.createConfigBuilder(17,Void.class)
                            .put(0,data)
                            .build());
                }

            }
        };
    }

}
