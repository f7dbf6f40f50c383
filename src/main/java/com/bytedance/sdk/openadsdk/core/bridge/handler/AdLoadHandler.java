/*
 * Runs an asynchronous ad load for a web page. register binds a decoded method name to a factory,
 * so each call gets a new handler; execute starts the load, and a listener callback later finishes
 * the call. If the request's decoded flag asks for a playable, the playable manager is tried
 * first, and the controller's loadAd runs only when that attempt reports no load. On both outcomes
 * the listener completes the call, with ad data and preload details on success or an empty object
 * on failure, then tells the SDK manager loading finished.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.strings.decoder.secondary.SecondaryStringDecoder;
import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdWebController;
import com.bytedance.sdk.openadsdk.core.playable.PlayableManager;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.load.AdLoadListener;

import java.lang.ref.WeakReference;
import java.util.List;

import strings.encoded.decoder.primary.impl.PrimaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoadHandler extends AsyncCall<JSONObject, JSONObject> {

    /**
     * Weak so that pending per-call handlers do not keep the controller alive.
     */
    private WeakReference<AdWebController> adRef;
    private AdModel adInfo;
    private AdLoadListener listener;

    public AdLoadHandler(AdWebController ad, AdModel adInfo) {
        adRef = new WeakReference<>(ad);
        this.adInfo = adInfo;
    }

    /**
     * A factory is registered rather than a shared instance because each call keeps its own
     * listener in a field and completes itself.
     */
    public static void register(Dispatcher2 dispatcher,final AdWebController ad, AdModel adInfo) {
        dispatcher.register(PrimaryStringDecoder.decode(new byte[]{}, 63),
                new Factory() {
                    @Override
                    public AsyncCall create() {
                        return new AdLoadHandler(ad, adInfo);
                    }
                });
    }

    @Override
    public void onRun() {

    }

    @Override
    public void execute(final JSONObject request, CallContext chain) throws Exception {
        final AdWebController ad = adRef.get();
        if (ad == null) {
            // Ends the async call without a result when the controller has been collected.
            cancel();
            return;
        }
        // Captured before loading starts, so the preload gap is measured from the moment this call
        // began.
        final long loadStartTime = System.currentTimeMillis();
        this.listener = new AdLoadListener() {
            @Override
            public void onLoaded(boolean success, List<AdModel> adModels, boolean preload) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (success) {
                        JSONArray jsonArray = AdWebController.toJsonArray(adModels);
                        jsonObject.put(SecondaryStringDecoder.decode(new byte[]{}, 54), jsonArray);
                        jsonObject.put(PrimaryStringDecoder.decode(new byte[]{}, 35), preload);
                        if (preload) {
                            // Reports the gap between this call's start and the playable's
                            // recorded preload time. For example, a start of 10,000 ms and a
                            // preload of 7,500 ms gives 2,500.
                            jsonObject.put(PrimaryStringDecoder.decode(new byte[]{}, 107),
                                    loadStartTime - PlayableManager.getInstance().getPreloadTime(adInfo));
                        }
                        AdLoadHandler.this.complete(jsonObject);
                    } else {
                        AdLoadHandler.this.complete(jsonObject);
                    }
                    // Runs after complete on both branches; an exception from either is logged and
                    // swallowed, so the loader's callback does not throw.
                    AdSdkManager.getInstance().notifyLoadFinished();
                } catch (Throwable e) {
                    LogUtils.log(PrimaryStringDecoder.decode(new byte[]{}, 105), PrimaryStringDecoder.decode(new byte[]{}, 137), e);
                }
            }
        };

        // Stays false for a null request or a missing flag, which sends the load to the
        // controller.
        boolean playableLoaded = false;
        if (request != null) {
            boolean isPlayable = request.optBoolean(SecondaryStringDecoder.decode(new byte[]{}, 89), false);
            if (isPlayable) {
                playableLoaded = PlayableManager.getInstance().tryLoad(adInfo, listener);
            }
        }
        // A tryLoad result of false falls back to a normal load through the controller.
        if (!playableLoaded) {
            ad.loadAd(request, listener);
        }
    }
}
