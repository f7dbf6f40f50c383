/*
 * Loads native ads in one of two ways: by requesting them for a scene, or by parsing a JSON
 * response that was already fetched. Each non-null ad template becomes a NativeAd2, and the list
 * goes to the caller's NativeAdListener. The scene path goes through KsAdLoadManager, which calls
 * back into an AdRequestListener. The JSON path does its work synchronously on the calling thread.
 * Success and error callbacks reach the listener through UiThreadUtils.runOnUiThread, with two
 * exceptions: a JSON parse failure calls onError on the calling thread, and the switch check in
 * the JSON path can return without any callback. Only the scene path registers the wrapped ads
 * with KsAdLoadManager before delivery.
 */
package com.kwad.components.ad.nativead;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.core.anim.SceneSwitchManager;
import com.kwad.components.core.module.api.component.AdComponent;
import com.kwad.components.core.request.AdRequestListener;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.scene.SceneReporter;
import com.kwad.sdk.components.ComponentProvider;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.ErrorCode;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.UiThreadUtils;

import java.util.ArrayList;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdLoader {
    // 加载数据
    public static void loadNativeAd(final KsScene scene, @NonNull final KsLoadManager.NativeAdListener nativeAdListener) {
        // One SceneImpl object is shared by the switch check, the request's ImpInfo and every
        // returned template.
        SceneImpl sceneImpl = SceneImpl.covert(scene);
        SceneReporter.reportScene(sceneImpl);
        boolean switchOn = SceneSwitchManager.getInstance().isSwitchOn(sceneImpl, OO.oo0oOoOO(new byte[]{}, 164));
        // The ad style is set to 10000 on the scene before the ImpInfo is built from it, so the
        // request carries that style.
        sceneImpl.setAdStyle(10000);

        KsAdLoadManager.getInstance().loadAd(new AdRequest.Builder()
                .setImpInfo(new ImpInfo(sceneImpl))
                .setSwitchOn(switchOn)
                .setListener(new AdRequestListener() {
                    @Override
                    public final void onSuccess(@NonNull AdResultData adResultData) {
                        final List<KsNativeAd> adns = new ArrayList<>();
                        List<AdTemplate> adTemplateList = adResultData.getAdTemplateList();
                        // The reported count is the raw template list size, so null entries
                        // skipped below are still counted. For example, three templates with one
                        // null report 3 but deliver 2 ads.
                        SceneReporter.reportSceneCount(sceneImpl, adTemplateList.size());
                        for (AdTemplate adTemplate : adTemplateList) {
                            if (adTemplate != null) {
                                // Each template is tagged with the requesting scene before it is
                                // wrapped, so the scene travels with the ad.
                                adTemplate.mAdScene = sceneImpl;
                                NativeAd2 nativeAd = new NativeAd2(adTemplate);
                                adns.add(nativeAd);
                            }
                        }
                        // Registration and delivery run in one UI-thread task, so the ads are
                        // registered with KsAdLoadManager before onNativeAdLoad receives them. An
                        // empty list is still delivered as a success.
                        UiThreadUtils.runOnUiThread(new AsyncTask2() {
                            @Override
                            public void doTask() {
                                KsAdLoadManager.getInstance().registerLoadedAds(adns);
                                nativeAdListener.onNativeAdLoad(adns);
                            }
                        });

                        // This loop runs on the callback's own thread after the delivery task was
                        // posted. Failures while initializing ad info are swallowed, so they never
                        // turn a delivered success into an error.
                        try {
                            for (AdTemplate adTemplate: adResultData.getAdTemplateList()) {
                                if (adTemplate != null) {
                                    AdInfoHelper.initAdInfo(adTemplate);
                                    try {
                                        if (ComponentProvider.get(AdComponent.class) != null) {
                                            ComponentProvider.get(AdComponent.class);
                                        }
                                    }  catch (Exception ignored) {
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public final void onError(final int errorCode, final String errorMessage) {
                        // Errors are posted to the UI thread like successes, logged with the code
                        // and message, and passed to the listener unchanged.
                        UiThreadUtils.runOnUiThread(new AsyncTask2() {
                            @Override
                            public void doTask() {
                                Logger2.d(OO.oo0oOoOO(new byte[]{}, 92), OO.oo0oOoOO(new byte[]{}, 66) + String.format(oo0oOoOO.oo0oOoOO(new byte[]{}, 18), errorCode, errorMessage));
                                nativeAdListener.onError(errorCode, errorMessage);
                            }
                        });
                    }

                }).build());
    }

    public static void loadNativeAd(final String jsonString, @NonNull final KsLoadManager.NativeAdListener nativeAdListener) {
        // When this switch is on and the switch mode is 1, the method returns without calling the
        // listener, so a caller waiting for a callback receives none.
        if (SceneSwitchManager.getInstance().isSwitchOn(null, oo0oOoOO.oo0oOoOO(new byte[]{}, 52)) && SceneSwitchManager.getInstance().getSwitchMode() == 1) {
            return;
        }

        // A null or empty string is reported as DATA_EMPTY from the UI thread, with no attempt to
        // parse it.
        if (TextUtils.isEmpty(jsonString)) {
            UiThreadUtils.runOnUiThread(new AsyncTask2() {
                @Override
                public void doTask() {
                    Logger2.e(OO.oo0oOoOO(new byte[]{}, 255), oo0oOoOO.oo0oOoOO(new byte[]{}, 126));
                    nativeAdListener.onError(ErrorCode.DATA_EMPTY.errorCode, ErrorCode.DATA_EMPTY.msg);
                }
            });
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            final AdResultData adResultData = new AdResultData();
            adResultData.parseJson(jsonObject);
            // Any result other than 1 is treated as a failure. That result value becomes the error
            // code passed to onError, together with the response's errorMsg.
            if (adResultData.result != 1) {
                UiThreadUtils.runOnUiThread(new AsyncTask2() {
                    @Override
                    public void doTask() {
                        Logger2.e(OO.oo0oOoOO(new byte[]{}, 209), OO.oo0oOoOO(new byte[]{}, 75) + String.format(oo0oOoOO.oo0oOoOO(new byte[]{}, 104), adResultData.result, adResultData.errorMsg));
                        nativeAdListener.onError(adResultData.result, adResultData.errorMsg);
                    }
                });
                return;
            }

            // A successful result with no usable ads still ends in DATA_EMPTY. A non-empty
            // testErrorMsg from the response replaces the default message.
            if (adResultData.isAdResultDataEmpty()) {
                UiThreadUtils.runOnUiThread(new AsyncTask2() {
                    @Override
                    public void doTask() {
                        nativeAdListener.onError(ErrorCode.DATA_EMPTY.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? ErrorCode.DATA_EMPTY.msg : adResultData.testErrorMsg);
                    }
                });
                return;
            }
            List<AdTemplate> adTemplateList = adResultData.getAdTemplateList();
            final List<KsNativeAd> adns = new ArrayList<>();
            // Unlike the scene path, templates here get no mAdScene, no ad info initialization and
            // no registration with KsAdLoadManager. Null entries are dropped.
            for (AdTemplate adTemplate : adTemplateList) {
                if (adTemplate != null) {
                    NativeAd2 nativeAd = new NativeAd2(adTemplate);
                    adns.add(nativeAd);
                }
            }

            UiThreadUtils.runOnUiThread(new AsyncTask2() {
                @Override
                public void doTask() {
                    nativeAdListener.onNativeAdLoad(adns);
                }
            });

        } catch (JSONException e) {
            // Unlike the other error outcomes in this method, a parse failure calls onError
            // directly on the calling thread, not through the UI thread.
            Logger2.printStackTrace(e);
            nativeAdListener.onError(ErrorCode.PARSE_JSON_FAILED.errorCode, ErrorCode.PARSE_JSON_FAILED.msg);
        }
    }
}
