/*
 * Hands an ad described by a bridge request to an AdInteractionController for playback and reports
 * how the attempt ended. register installs a factory, so each call runs on a fresh instance that
 * holds the controller only weakly. execute walks a chain of checks that sets a failure code, then
 * reports that code through EventReporter and tells LiveController the play request is done. Every
 * path, including a thrown error, does both exactly once. Only the successful path calls complete,
 * with a status of 200.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.bytedance.sdk.component.cache3.AsyncCall;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.live.LiveController;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.CacheInfo;
import com.bytedance.sdk.openadsdk.core.ugeno.video.UgenoVideoParams;
import com.encoded.strings.codec.StringDecoder;

import encoded.strings.runtime.table.lookup.StringResolver;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PlayAdHandler extends AsyncCall<JSONObject, JSONObject> {
    /**
     * Weak, so a pending bridge call does not keep the controller alive.
     */
    private WeakReference<AdInteractionController> controllerRef;

    @Override // com.bytedance.sdk.component.cache3.AsyncCall
    public void onRun() {
    }

    public PlayAdHandler(AdInteractionController adInteractionController) {
        this.controllerRef = new WeakReference<>(adInteractionController);
    }

    public static void register(Dispatcher2 dispatcher2, final AdInteractionController adInteractionController) {
        // A factory rather than a single instance, so every call gets its own PlayAdHandler on
        // which cancel and complete act.
        dispatcher2.register(StringResolver.resolve(new byte[]{}, 249), new AsyncCall.Factory() { // from class: com.bytedance.sdk.openadsdk.core.bridge.handler.PlayAdHandler.1
            @Override // com.bytedance.sdk.component.cache3.AsyncCall.Factory
            public AsyncCall create() {
                return new PlayAdHandler(adInteractionController);
            }
        });
    }

    @Override // com.bytedance.sdk.component.cache3.AsyncCall
    public void execute(JSONObject jSONObject, CallContext asyncCall) throws Exception {
        AdSdkManager.getInstance().notifyBridgeCall();
        JSONObject reportData = new JSONObject();
        AdModel adModel = null;
        // 0 when the ad was handed to the controller, otherwise the reason it was not
        int failCode = 0;
        try {
            WeakReference<AdInteractionController> weakReference = this.controllerRef;
            if (weakReference == null) {
                failCode = 1;
            } else {
                AdInteractionController adInteractionController = weakReference.get();
                if (adInteractionController == null) {
                    // The controller was collected, so the call is cancelled and reported as
                    // failure 2 rather than left pending.
                    cancel();
                    failCode = 2;
                } else if (jSONObject == null) {
                    failCode = 3;
                } else {
                    adModel = AdModelParser.parse(jSONObject);
                    // Defaults to -1 when the key is absent and is passed to playAd unchanged.
                    int iOptInt = jSONObject.optInt(StringResolver.resolve(new byte[]{}, 123), -1);
                    if (adModel == null) {
                        failCode = 4;
                    } else {
                        adModel.setFromBridge(true);
                        // Ad id and ext go into the report data as soon as the model exists. Both
                        // the success report and a report from an error thrown later therefore
                        // carry them; putOpt skips null values.
                        reportData.putOpt(StringDecoder.decode(new byte[]{}, 100), adModel.getAdId());
                        reportData.putOpt(StringDecoder.decode(new byte[]{}, 127), adModel.getExt());
                        // Cache info is built from the video params' JSON only when the model has
                        // none. A model that already has cache info, or has no convertible params,
                        // is left as is.
                        if (adModel.getCacheInfo() == null) {
                            UgenoVideoParams ugenoVideoData = adModel.getUgenoVideoParams();
                            if (ugenoVideoData != null) {
                                JSONObject videoJson = ugenoVideoData.toJson();
                                if (videoJson != null) {
                                    adModel.setCacheInfo(CacheInfo.fromJson(videoJson));
                                }
                            }
                        }
                        adInteractionController.playAd(adModel, iOptInt);
                    }
                }
            }
        } catch (Throwable th) {
            // An error anywhere above is still reported and still closes the play request with
            // whatever model was parsed, possibly null, before being rethrown to the caller.
            EventReporter.getInstance().reportCodeDetail(StringResolver.resolve(new byte[]{}, 136), StringResolver.resolve(new byte[]{}, 55), 0, reportData);
            LiveController.getInstance().onPlayRequestDone(adModel);
            throw th;
        }
        switch (failCode) {
            case 1:
                EventReporter.getInstance().reportCodeDetail(StringResolver.resolve(new byte[]{}, 133), StringResolver.resolve(new byte[]{}, 87), 1, reportData);
                LiveController.getInstance().onPlayRequestDone(null);
                return;
            case 2:
                EventReporter.getInstance().reportCodeDetail(StringResolver.resolve(new byte[]{}, 143), StringDecoder.decode(new byte[]{}, 253), 2, reportData);
                LiveController.getInstance().onPlayRequestDone(null);
                return;
            case 3:
                EventReporter.getInstance().reportCodeDetail(StringDecoder.decode(new byte[]{}, 105), StringResolver.resolve(new byte[]{}, 147), 3, reportData);
                LiveController.getInstance().onPlayRequestDone(null);
                return;
            case 4:
                EventReporter.getInstance().reportCodeDetail(StringResolver.resolve(new byte[]{}, 137), StringResolver.resolve(new byte[]{}, 32), 4, reportData);
                // adModel is null here, since parsing returned null.
                LiveController.getInstance().onPlayRequestDone(adModel);
                return;
            default:
                break;
        }
        // Reached only when failCode stayed 0, meaning playAd was called without throwing.
        EventReporter.getInstance().reportCodeDetail(StringResolver.resolve(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 29), 0, reportData);
        LiveController.getInstance().onPlayRequestDone(adModel);
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(new byte[]{}, 219), 200);
            complete(result);
        } catch (Exception e) {
            // A failure to build or deliver the result is only logged at debug level, after the
            // report and the done notification have already gone out.
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 149), e.getMessage());
        }
    }
}
