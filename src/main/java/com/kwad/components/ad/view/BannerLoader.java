/*
 * Loads a banner ad for a scene and reports the outcome to the caller's listener on the UI thread.
 * loadBannerAd checks SDK initialization, stores the scene in a static field, builds an AdRequest
 * with a callback and hands it to KsAdLoadManager. On success the templates are filtered to
 * material type 1 or downloadable image material, and a BannerAdImpl is built from the result. The
 * listener is notified at once for image material, or after video preloading ends whether or not
 * it succeeded. Errors, including an empty filtered list, reach listener.onError on the UI thread.
 */
package com.kwad.components.ad.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.obfuscator.runtime.strings.StringDecoder;
import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.components.ad.view.preload.PreloadCallback;
import com.kwad.components.ad.view.preload.VideoPreloader;
import com.kwad.components.core.anim.AnimHelper;
import com.kwad.components.core.request.RequestCallback;
import com.kwad.components.core.request.RequestHelper;
import com.kwad.components.core.request.model.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.SdkInit;
import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.commercial.scene.SceneReporter;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.ErrorCode;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.AsyncTask2;
import com.kwad.sdk.utils.LogUtils;
import com.kwad.sdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public final class BannerLoader {
    /**
     * Holds the scene from the most recent loadBannerAd call; each call overwrites it and it is
     * shared by all callers.
     */
    public static KsScene scene;


    /**
     * Posting to the UI thread means onBannerAdLoad runs there whichever thread the network or
     * preload callback finished on.
     */
    private static void postBannerLoaded(final KsLoadManager.BannerAdListener listener, final KsBannerAd ksBannerView) {
        ThreadUtils.postOnUiThread(new AsyncTask2() {
            @Override
            public final void doTask() {
                LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 97), StringDecoder.decode(new byte[]{}, 33));
                listener.onBannerAdLoad(ksBannerView);
            }
        });
    }

    @NonNull
    private static List<AdTemplate> filterValidTemplates(SceneImpl mAdScene, List<AdTemplate> rawData) {
        List<AdTemplate> validData = new ArrayList<>();
        // Empty input returns the fresh empty list directly.
        if (rawData.isEmpty()) {
            return validData;
        }
        for (AdTemplate adTemplate : rawData) {
            if (adTemplate == null) {
                continue;
            }
            // Only a missing scene is filled in, so a scene already on the template is kept.
            if (adTemplate.mAdScene == null) {
                adTemplate.mAdScene = mAdScene;
            }
            AdInfo info = AdInfoHelper.getAdInfo(adTemplate);
            if (1 == AdInfoUtils.getMaterialType(info)) {
                validData.add(adTemplate);
            } else if (AdInfoUtils.isDownloadMaterialImage(info)) {
                validData.add(adTemplate);
            }
        }
        return validData;
    }

    public static void loadBannerAd(KsScene scene, @NonNull final KsLoadManager.BannerAdListener listener) {

        // Without SDK initialization no request is sent; the listener gets the NETWORK_ERROR code
        // with an extra message suffix on the UI thread.
        if (!SdkInit.getInstance().isInitialized()) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 144), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 135));
            ThreadUtils.runOnUiThread(new AsyncTask2() {
                @Override
                public final void doTask() {
                    listener.onError(ErrorCode.NETWORK_ERROR.errorCode, ErrorCode.NETWORK_ERROR.msg + app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 36));
                }
            });
            return;
        }
        // The ad count from HostProvider replaces whatever the caller set on the scene before it
        // is converted below.
        scene.setAdNum(HostProvider.getAdNum());


        BannerLoader.scene = scene;
        // The converted SceneImpl is used for reporting, for building ImpInfo and for filling in
        // template scenes during filtering.
        final SceneImpl mAdScene = SceneImpl.covert(scene);
        SceneReporter.reportScene(mAdScene);

        // The result of AnimHelper's check for this scene is passed to the builder as the preload
        // flag.
        final boolean preloadEnabled = AnimHelper.getInstance().isEnabled(mAdScene, StringDecoder.decode(new byte[]{}, 61));
        mAdScene.setAdStyle(5);
        AdRequest adRequest = new AdRequest.Builder().setImpInfo(new ImpInfo(mAdScene))
                .setPreloadEnabled(preloadEnabled)
                .setRequestHelper(new RequestHelper() {
                    @Override
                    @WorkerThread
                    public final void onRequestPrepare() {
                    }
                })
                .setCallback(new RequestCallback() {
                    @Override
                    public final void onSuccess(@NonNull AdResultData adResultData, boolean isNetwork) {
                        // This is the unfiltered list from the response; filtering happens on the
                        // next line.
                        List<AdTemplate> validData = adResultData.getAdTemplateList();
                        List<AdTemplate> filteredData = filterTemplates(mAdScene, validData);
                        // An empty filtered list goes through this callback's own onError, using
                        // testErrorMsg when it is nonempty and the generic NETWORK_ERROR message
                        // otherwise. It returns before any ad object is built for delivery.
                        if (filteredData.isEmpty()) {
                            onError(ErrorCode.NETWORK_ERROR.errorCode, TextUtils.isEmpty(adResultData.testErrorMsg) ? ErrorCode.NETWORK_ERROR.msg : adResultData.testErrorMsg);
                            LogUtils.logInfo(StringDecoder.decode(new byte[]{}, 164), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 219));
                            return;
                        }
                        // The pre-cache config combines the response with the host's pre-cache
                        // size and is used only on the video preload path.
                        final AdVideoPreCacheConfig config = AdResultData.obtainVideoPreCacheConfig(adResultData, HostProvider.getVideoPreCacheSize());
                        final AdTemplate firstTemplate = filteredData.get(0);

                        new BannerAdImpl(adResultData);
                        // The reported count is the filtered size; for example, three returned
                        // templates with one filtered out report 2.
                        SceneReporter.reportSceneCount(mAdScene, filteredData.size());
                        {
                            BannerAdImpl ksBannerView = new BannerAdImpl(adResultData);
                            KsBannerAd bannerAd = ksBannerView;
                            HostProvider.prepareConfig();
                            AdTemplate adTemplate = ksBannerView.getAdTemplate();

                            // Image material is delivered immediately. Otherwise delivery waits
                            // for VideoPreloader, and both its success and failure paths notify,
                            // so a failed preload still hands the ad to the listener.
                            if (AdInfoUtils.isDownloadMaterialImage(AdInfoHelper.getAdInfo(adTemplate))) {

                                notifyBannerLoaded(firstTemplate, listener, ksBannerView);
                            } else {
                                VideoPreloader.preload(adTemplate, config, new PreloadCallback() {
                                    @Override
                                    public final void onPreloadSuccess() {
                                        Logger2.d(StringDecoder.decode(new byte[]{}, 32), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 207));
                                        notifyBannerLoaded(firstTemplate, listener, bannerAd);
                                    }

                                    @Override
                                    public final void onPreloadFailed() {
                                        notifyBannerLoaded(firstTemplate, listener, bannerAd);
                                    }
                                });
                            }

                            Logger2.d(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 128), app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 91));
                        }

                    }

                    @Override
                    public final void onError(int errorCode, String msg) {
                        if (errorCode != ErrorCode.NETWORK_ERROR.errorCode) {
                            ErrorCode unknownError = ErrorCode.UNKNOWN_ERROR;
                        }

                        // Every error, including the empty-result case above, is delivered to
                        // listener.onError on the UI thread.
                        ThreadUtils.runOnUiThread(new AsyncTask2() {
                            @Override
                            public final void doTask() {
                                Logger2.d(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 244), new StringBuilder(app.util.strings.codec.impl.StringDecoder.decode(new byte[]{}, 26)).append(String.format(StringDecoder.decode(new byte[]{}, 232), errorCode, msg)).toString());
                                listener.onError(errorCode, msg);
                            }
                        });
                    }
                })
                .build();
        // The request is handed to the load manager; results come back only through the callback
        // built above.
        KsAdLoadManager.getInstance().load(adRequest);
    }

    /**
     * Public entry point that returns filterValidTemplates' new list for the given scene and raw
     * templates.
     */
    public static List<AdTemplate> filterTemplates(SceneImpl mAdScene, List<AdTemplate> rawData) {
        List<AdTemplate> validData;
        validData = filterValidTemplates(mAdScene, rawData);
        return validData;
    }

    /**
     * Delivery goes through postBannerLoaded, so the listener is always called on the UI thread.
     */
    public static void notifyBannerLoaded(final AdTemplate firstTemplate, final KsLoadManager.BannerAdListener listener, KsBannerAd ksBannerView) {

        postBannerLoaded(listener, ksBannerView);
    }
}
