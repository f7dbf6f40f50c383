/*
 * Keeps one interaction binder per ad, keyed by the ad's report URL, for ads that arrive as JSON
 * inside event parameters. Each entry point (preload, load, handleEvent, dismiss) first turns the
 * nested ad JSON into an AdModel with parseAdInfo, on top of the parent ad given at creation, then
 * finds, creates, drives or removes the binder under that key. Binders made by createLoader send
 * download events back through the AdCallback. The nested ProgressTracker keeps per-code-id
 * download status in one static map shared by all managers. Instances come only from create, and
 * release destroys every binder.
 */
package com.bytedance.sdk.openadsdk.core.preload2;

import android.content.Context;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.interaction.AdBinderFactory;
import com.bytedance.sdk.openadsdk.core.fc.action.AdClickUtils;
import com.bytedance.sdk.openadsdk.core.fc.action.BaseAdController;
import com.bytedance.sdk.openadsdk.core.fc.action.BaseAdController2;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.listener.AppInfoListener;
import com.bytedance.sdk.openadsdk.core.settings.AdCreative;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterial;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Binders enter the map only through loadAd, so load, handleEvent, setLoaderMuted and dismiss act
 * on an ad only after preload has registered it under the same URL.
 */
public class AdLoadManager implements AdLoadController {

    /**
     * Needed by loadAd, finishLoader and handleEvent; when it is null they return without doing
     * anything.
     */
    private final AdCallback callback;
    /**
     * Parent ad that parseAdInfo builds on. When an ad JSON does not count as a separate ad, the
     * parent's raw JSON is parsed again instead.
     */
    private final AdModel baseAdInfo;
    /**
     * Key is the report URL of each ad model. Values are created in loadAd, reused by bindLoader,
     * handleEvent and setLoaderMuted, and removed in finishLoader or release.
     */
    private final Map<String, AdInteractionBinder> loaders = new HashMap<>();

    /**
     * Passed to setVideoAd on BaseAdController binders when they are created, and on the one-off
     * binders made in bindLoader.
     */
    private boolean useCache;
    /**
     * Applied to the landing handler of an existing binder every time bindLoader loads it.
     */
    private boolean preloadEnabled = true;
    /**
     * Stored by setPaused and passed to setInteracting in bindLoader, so it only affects later
     * load calls.
     */
    private boolean paused = false;
    /**
     * The download callbacks in createLoader forward to this listener only when it is non-null.
     */
    private TTAppDownloadListener progressListener;

    /**
     * Private, so instances are built only through create.
     */
    private AdLoadManager(AdCallback callback, AdModel adInfo, boolean useCache) {
        this.callback = callback;
        this.baseAdInfo = adInfo;
        this.useCache = useCache;
    }

    @Override
    public void release() {
        // Runs flush before the binders are destroyed. After clear, the same manager can register
        // ads again through preload.
        flush();
        for (AdInteractionBinder value : loaders.values()) {
            if (value != null) {
                value.destroy();
            }
        }
        loaders.clear();
    }

    public static AdLoadManager create(AdCallback callback, AdModel adInfo, boolean useCache) {
        return new AdLoadManager(callback, adInfo, useCache);
    }

    @Override
    public void flush() {
        for (AdInteractionBinder loader : loaders.values()) {
        }
    }

    @Override
    public void handleEvent(JSONObject params) {
        if (params == null || callback == null) {
            return;
        }
        // Finds the binder registered for this ad and tells it to refresh its state. Ads that were
        // never preloaded are ignored.
        JSONObject ad = params.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 146));
        if (ad != null) {
            AdModel adModel = parseAdInfo(baseAdInfo, ad, null);
            AdInteractionBinder loader = loaders.get(adModel.getReportInfo().getUrl());
            if (loader != null) {
                loader.refreshState();
            }
        }
    }

    @Override
    public void pauseAll() {
        for (AdInteractionBinder loader : loaders.values()) {
            if (loader != null) {
                loader.onRelease();
            }
        }
    }

    // Builds the ad model for an ad JSON, on top of the parent ad's info
    public static AdModel parseAdInfo(AdModel fatherAdInfo, JSONObject ad, String slotId) {
        // The ad counts as its own ad (isVc) only when it has a non-empty key that differs from
        // the parent's report URL. The nested flag check below can still force this on. Example:
        // parent URL "a" with ad key "a" gives false, while ad key "b" gives true.
        String adKey = "";
        boolean isVc = false;
        if (ad != null) {
            adKey = ad.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 146));
            isVc = true;
        }
        if (TextUtils.isEmpty(adKey)) {
            isVc = false;
        }
        if (fatherAdInfo.getReportInfo() != null && fatherAdInfo.getReportInfo().getUrl() != null
                && fatherAdInfo.getReportInfo().getUrl().equals(adKey)) {
            isVc = false;
        }

        if (ad != null) {
            // A nested object whose boolean is explicitly false forces a separate model, even when
            // the key is empty or equal to the parent's. A missing boolean defaults to true and
            // changes nothing.
            if (ad.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 41)) != null
                    && !ad.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 41)).optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 106), true)) {
                isVc = true;
            }
        }

        AdModel adInfo;
        if (isVc) {
            adInfo = new AdModel();
            // Show limit, slot type and style start from the parent. The ad's own slot type
            // replaces the parent's right after, and optInt gives 0 when it is missing.
            adInfo.setShowLimit(fatherAdInfo.getShowLimit());
            adInfo.setSlotType(fatherAdInfo.getSlotType());
            adInfo.setAdStyle(fatherAdInfo.getAdStyle());

            adInfo.setSlotType(ad.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 185)));
            adInfo.setLoadType(4);
            adInfo.setTitle(ad.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 138)));
            adInfo.setDescription(ad.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 58)));

            ReportInfo reportInfo = new ReportInfo();
            reportInfo.setPackageName(ad.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 154)));
            reportInfo.setTitle(ad.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 224)));
            // The ad key becomes the report URL, which is the lookup key for loaders. An ad forced
            // separate with an empty key is stored under "".
            reportInfo.setUrl(adKey);
            adInfo.setReportInfo(reportInfo);

            JSONObject sdkConfig = ad.optJSONObject(OO.oo0oOoOO(new byte[]{}, 195));
            if (sdkConfig != null) {
                SdkConfig sdk = new SdkConfig(sdkConfig);
                adInfo.setSdkConfig(sdk);
                // The config object is kept either way, but the model is disabled only when its
                // boolean is present and false.
                if (!sdkConfig.optBoolean(OO.oo0oOoOO(new byte[]{}, 237), true)) {
                    adInfo.setDisabled(true);
                }
            }

            JSONObject material = ad.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 154));

            if (material != null) {
                // Material and creative objects are reused if the model already has them,
                // otherwise created, and then filled from the material JSON. The raw JSON saved is
                // the material's, not the whole ad's.
                AdMaterial m = adInfo.getMaterial();
                if (m == null) {
                    m = new AdMaterial();
                }

                m.setType(material.optInt(OO.oo0oOoOO(new byte[]{}, 216)));
                m.setList(material.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 104)));
                adInfo.setMaterial(m);
                adInfo.setRawJson(material.toString());

                AdCreative ca = adInfo.getCreative();
                if (ca == null) {
                    ca = new AdCreative();
                }
                ca.setTemplate(material.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 151)));
                adInfo.setCreative(ca);
                adInfo.setVideoUrl(material.optString(OO.oo0oOoOO(new byte[]{}, 69)));
            }

            JSONObject show = ad.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 219));
            if (show != null) {
                // When present, the show object's style replaces the style copied from the parent.
                adInfo.setAdStyle(show.optInt(OO.oo0oOoOO(new byte[]{}, 48)));
            }

            int window = ad.optInt(OO.oo0oOoOO(new byte[]{}, 176));
            String windowKey = ad.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 242));
            // Window and window key are set only together. A window of 0 or a missing key leaves
            // both unset.
            if (window > 0 && !TextUtils.isEmpty(windowKey)) {
                adInfo.setWindow(window);
                adInfo.setWindowKey(windowKey);
            }

            adInfo.setDisplayCount(ad.optInt(OO.oo0oOoOO(new byte[]{}, 54)));

            AdMaterialInfo materialInfo = AdMaterialInfo.fromJson(ad.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 182)));
            if (materialInfo != null) {
                adInfo.setMaterialInfo(materialInfo);
            }

            // A non-empty description is added to the report info built above rather than
            // replacing it, so URL, package name and title are kept.
            String reportDesc = ad.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 21));
            if (!TextUtils.isEmpty(reportDesc)) {
                ReportInfo descInfo;
                if (adInfo.getReportInfo() != null) {
                    descInfo = adInfo.getReportInfo();
                } else {
                    descInfo = new ReportInfo();
                }
                descInfo.setDescription(reportDesc);
                adInfo.setReportInfo(descInfo);
            }

        } else {
            // Not a separate ad, so a new model is parsed from the parent's raw JSON. Each call
            // returns a new object, and the caller's slot id and click extras are applied to it
            // below.
            adInfo = AdModelParser.parse(fatherAdInfo.getRawJsonObject());
        }

        // An empty or null slotId keeps whatever slot id the model already has.
        if (!TextUtils.isEmpty(slotId)) {
            adInfo.setSlotId(slotId);
        }

        if (ad != null) {
            // In both branches, the ad's click extras are merged after the parent's into a new
            // ClickExtra, so the parent's own object is left untouched. Without an ad-level object
            // the model keeps its parsed extras.
            JSONObject clickExtra = ad.optJSONObject(oo0oOoOO.oo0oOoOO(new byte[]{}, 66));
            if (clickExtra != null) {
                ClickExtra ce = new ClickExtra();
                if (fatherAdInfo.getClickExtra() != null) {
                    ce.merge(fatherAdInfo.getClickExtra());
                }
                ce.merge(new ClickExtra(clickExtra));
                adInfo.setClickExtra(ce);
            }
        }

        return adInfo;
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void preload(Context context, JSONObject params, String slotId, int scene, boolean isVideo, boolean isFloating) {
        if (context == null || params == null) {
            return;
        }
        JSONObject ad = params.optJSONObject(OO.oo0oOoOO(new byte[]{}, 72));
        if (ad != null) {
            AdModel adModel = parseAdInfo(baseAdInfo, ad, slotId);
            // The display mode is resolved only for video. Other ads pass mode 0.
            int interactionMode = 0;
            if (isVideo) {
                interactionMode = AdClickUtils.resolveAppDetailDisplayMode(adModel);
            }
            loadAd(context, adModel, ad, scene, interactionMode, isFloating);
        }
    }

    private void loadAd(Context context, AdModel ad, JSONObject params, int scene, int mode, boolean
            isFloatingAd) {
        if (context == null || ad == null || ad.getReportInfo() == null || params == null || callback == null) {
            return;
        }
        // An ad already registered only gets its status updated. A repeated preload of the same
        // URL never creates a second binder or a second download listener.
        AdInteractionBinder loader = loaders.get(ad.getReportInfo().getUrl());
        if (loader != null) {
            loader.setAppStatus(mode);
            return;
        }
        // Scenes that map to an empty type name are dropped without creating a binder.
        String ocName = AppUtils.getTypeName(scene);
        if (TextUtils.isEmpty(ocName)) {
            return;
        }
        AdInteractionBinder loader2 = createLoader(context, ad, params, ocName);
        loader2.setAppStatus(mode);

        // createLoader already applied useCache here, and this call overrides it with the floating
        // flag for binders made by preload.
        if (loader2 instanceof BaseAdController) {
            ((BaseAdController) loader2).setVideoAd(isFloatingAd);
        }

        // The binder is stored under the model's URL. load, dismiss and setLoaderMuted look it up
        // with this key.
        loaders.put(ad.getReportInfo().getUrl(), loader2);
    }

    @Override
    public void load(Context context, JSONObject params, String secId, String slotId) {
        if (context == null || params == null) {
            return;
        }
        JSONObject ad = params.optJSONObject(OO.oo0oOoOO(new byte[]{}, 156));
        if (ad != null) {
            AdModel adModel = parseAdInfo(baseAdInfo, ad, slotId);
            bindLoader(context, adModel, secId);
        }
    }

    private void bindLoader(Context context, AdModel ad, String secId) {
        if (context == null || ad == null) {
            return;
        }
        // Without report info there is no key, so a one-off binder is created with secId and
        // loaded at once. It is never stored, so dismiss and release never reach it.
        if (ad.getReportInfo() == null) {
            AdInteractionBinder notActionLoader = AdBinderFactory.create(context, ad, secId, false);
            if (notActionLoader instanceof BaseAdController) {
                ((BaseAdController) notActionLoader).setVideoAd(useCache);
            }
            notActionLoader.loadAd(ad, false);
        } else {
             final String codeId = ad.getCodeId();
            // When no binder was preloaded for this URL, nothing is loaded. Only the context
            // notification below still runs.
            AdInteractionBinder loader = loaders.get(ad.getReportInfo().getUrl());
            if (loader != null) {
                // The current paused and preload flags are pushed to the binder before it loads,
                // so setPaused and setPreloadEnabled take effect on the next load.
                loader.setInteracting(paused);
                if (loader instanceof BaseAdController) {
                    ((BaseAdController) loader).getLandingHandler().setEnabled(preloadEnabled);
                } else if (loader instanceof BaseAdController2) {
                    ((BaseAdController2) loader).getLandingHandler().setEnabled(preloadEnabled);
                }
                loader.loadAd(ad, false);
                // Download events are written into ProgressTracker under the model's code id.
                // Status codes are 1 for idle, 2 for active, 3 for paused, 4 for failed, 5 for
                // finished and 6 for installed.
                loader.notifyResult(new TTAppDownloadListener() {
                     @Override
                     public void onDownloadFailed(long totalBytes, long downloadedBytes, String appName, String pn) {
                        if(totalBytes > 0) {
                            // The percentage is computed in long arithmetic before the cast, so
                            // large sizes do not overflow. The totalBytes > 0 guard avoids
                            // dividing by zero. Example: 50,000,000 of 200,000,000 bytes gives 25.
                            int progress = (int) (downloadedBytes * 100L / totalBytes);
                            ProgressTracker.setProgress(codeId, 4, progress);
                        }
                     }

                     @Override
                     public void onDownloadActive(long totalBytes, long downloadedBytes, String appName, String pn) {
                        if(totalBytes > 0) {
                            int progress = (int) (downloadedBytes * 100L / totalBytes);
                            ProgressTracker.setProgress(codeId, 2, progress);
                        }
                     }

                     @Override
                     public void onIdle() {
                        ProgressTracker.setProgress(codeId, 1, 0);
                     }

                     @Override
                     public void onDownloadPaused(long totalBytes, long downloadedBytes, String appName, String pn) {
                        if(totalBytes > 0) {
                            int progress = (int) (downloadedBytes * 100L / totalBytes);
                            ProgressTracker.setProgress(codeId, 3, progress);
                        }
                     }

                     @Override
                     public void onDownloadFinished(long totalBytes, String appName, String pn) {
                        // Finished and installed always record 100, whatever byte counts were
                        // reported.
                        ProgressTracker.setProgress(codeId, 5, 100);
                     }

                     @Override
                     public void onInstalled(String msg, String failedReasonType) {
                        ProgressTracker.setProgress(codeId, 6, 100);
                     }
                });
            }
        }
        // Runs on both branches, including when no stored binder was found.
        if (context instanceof AppInfoListener) {
            ((AppInfoListener) context).notifyChanged(1);
        }
    }

    @Override
    public void dismiss(JSONObject params) {
        if (params == null) {
            return;
        }
        JSONObject ad = params.optJSONObject(OO.oo0oOoOO(new byte[]{}, 203));
        if (ad != null) {
            // The dismissed ad is parsed only to get its report URL for finishLoader.
            AdModel adModel = parseAdInfo(baseAdInfo, ad, null);
            finishLoader(adModel, ad);
        }
    }

    private void finishLoader(AdModel ad, JSONObject jsonObject) {
        if (callback == null || ad == null || ad.getReportInfo() == null) {
            return;
        }
        String adKey = ad.getReportInfo().getUrl();
        // Unknown URLs return early, so a dismiss for an ad that was never preloaded, or was
        // already removed, sends no event.
        if (!loaders.containsKey(adKey)) {
            return;
        }
        // The binder is removed before it is destroyed, so a later lookup cannot return a
        // destroyed binder.
        AdInteractionBinder loader = loaders.remove(adKey);
        try {
            if (loader != null) {
                loader.destroy();
            }
            JSONObject t = new JSONObject();
            t.put(OO.oo0oOoOO(new byte[]{}, 183), oo0oOoOO.oo0oOoOO(new byte[]{}, 156));
            t.put(OO.oo0oOoOO(new byte[]{}, 125), OO.oo0oOoOO(new byte[]{}, 251));
            // The event carries the original ad JSON from the dismiss parameters, not the parsed
            // model. A JSONException while building it is only logged.
            t.put(OO.oo0oOoOO(new byte[]{}, 152), jsonObject);
            callback.sendEvent(OO.oo0oOoOO(new byte[]{}, 117), t);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }


    @Override
    public void setPreloadEnabled(boolean enabled) {
        this.preloadEnabled = enabled;
    }

    @Override
    public void setLoaderMuted(String id, boolean muted) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // The id must be the report URL used as the map key, and the muted flag is passed on
        // through setShowDialog.
        AdInteractionBinder loader = loaders.get(id);
        if (loader != null) {
            loader.setShowDialog(muted);
        }
    }

    private AdInteractionBinder createLoader(Context context, AdModel ad, JSONObject params, String ocName) {
        // Binders are created with the scene's type name in place of a sec id. Both useCache and
        // the download listener are attached before the binder is returned.
        AdInteractionBinder loader = AdBinderFactory.create(context, ad, ocName, false);

        if (loader instanceof BaseAdController) {
            ((BaseAdController) loader).setVideoAd(useCache);
        }

        loader.notifyResult(new TTAppDownloadListener() {
            @Override
            public void onDownloadFailed(long totalBytes, long downloadedBytes, String appName, String pn) {
                // Each download callback first reports an event with total and downloaded bytes as
                // strings, then forwards to progressListener if one is set.
                reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 245), OO.oo0oOoOO(new byte[]{}, 148),
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 149), String.valueOf(totalBytes), oo0oOoOO.oo0oOoOO(new byte[]{}, 130)
                        , String.valueOf(downloadedBytes));
                if (progressListener == null) {
                    return;
                }
                progressListener.onDownloadFailed(totalBytes, downloadedBytes, appName, pn);
            }

            @Override
            public void onDownloadActive(long totalBytes, long downloadedBytes, String appName, String pn) {
                reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 115), OO.oo0oOoOO(new byte[]{}, 88),
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 20), String.valueOf(totalBytes), OO.oo0oOoOO(new byte[]{}, 205)
                        , String.valueOf(downloadedBytes));
                if (progressListener == null) {
                    return;
                }
                progressListener.onDownloadActive(totalBytes, downloadedBytes, appName, pn);
            }

            @Override
            public void onIdle() {
                // No key/value pairs are passed, so the reported event carries only the fixed
                // fields and the ad params.
                reportEvent();
                if (progressListener == null) {
                    return;
                }
                progressListener.onIdle();
            }

            @Override
            public void onDownloadPaused(long totalBytes, long downloadedBytes, String appName, String pn) {
                reportEvent(OO.oo0oOoOO(new byte[]{}, 139), OO.oo0oOoOO(new byte[]{}, 255),
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 49), String.valueOf(totalBytes), OO.oo0oOoOO(new byte[]{}, 67)
                        , String.valueOf(downloadedBytes));
                if (progressListener == null) {
                    return;
                }
                progressListener.onDownloadPaused(totalBytes, downloadedBytes, appName, pn);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String appName, String pn) {
                // The finished event has no downloaded count, so totalBytes fills both value
                // slots.
                reportEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 128), oo0oOoOO.oo0oOoOO(new byte[]{}, 193),
                        oo0oOoOO.oo0oOoOO(new byte[]{}, 131), String.valueOf(totalBytes), oo0oOoOO.oo0oOoOO(new byte[]{}, 42)
                        , String.valueOf(totalBytes));
                if (progressListener == null) {
                    return;
                }
                progressListener.onDownloadFinished(totalBytes, appName, pn);
            }

            @Override
            public void onInstalled(String msg, String failedReasonType) {
                reportEvent();
                if (progressListener == null) {
                    return;
                }
                progressListener.onInstalled(msg, failedReasonType);
            }

            // Sends the given key/value pairs together with the ad params to the callback
            private void reportEvent(String... keyValues) {
                // Pairs are read as key then value. An odd count would leave a key without a
                // value, so the whole event is dropped, while zero pairs still send the base
                // event.
                if (keyValues == null || keyValues.length % 2 != 0) {
                    return;
                }
                try {
                    JSONObject t = new JSONObject();
                    t.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 143), OO.oo0oOoOO(new byte[]{}, 215));
                    // params is the ad JSON captured when the binder was created, so every event
                    // from this binder carries the same ad.
                    t.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 86), params);
                    for (int i = 0; i < keyValues.length; i += 2) {
                        t.put(keyValues[i], keyValues[i + 1]);
                    }
                    // JSON errors are ignored, so a failed report never stops the forwarding to
                    // progressListener.
                    callback.sendEvent(oo0oOoOO.oo0oOoOO(new byte[]{}, 87), t);
                } catch (JSONException ignored) {

                }
            }
        });
        loader.setListener(new AdInteractionBinder.Listener() {
        });
        return loader;
    }


    /**
     * Static, so progress is shared by every AdLoadManager and lives for the whole process. Both
     * methods synchronize on the class.
     */
    public static class ProgressTracker {
        private static ConcurrentHashMap<String, JSONObject> progressMap = new ConcurrentHashMap<>();

        /**
         * Returns the stored object itself, not a copy, so a caller sees later setProgress updates
         * and its own changes reach the map. Unknown or empty ids get a new empty object that is
         * not stored.
         */
        public synchronized static JSONObject getProgress(String id) {
            if (TextUtils.isEmpty(id)) {
                return new JSONObject();
            }
            if (progressMap == null) {
                return new JSONObject();
            }
            JSONObject obj = progressMap.get(id);
            if (obj == null) {
                return new JSONObject();
            }
            return obj;
        }

        /**
         * The same JSONObject per id is updated in place, so status and progress always reflect
         * the latest call. Two more fields are reset to fixed values on each update.
         */
        public synchronized static void setProgress(String id, int status, int progress) {
            if (TextUtils.isEmpty(id)) {
                return;
            }
            // Recreates the map if it was cleared to null, so both methods stay usable.
            if (progressMap == null) {
                progressMap = new ConcurrentHashMap<>();
            }
            JSONObject t = progressMap.get(id);
            if (t == null) {
                t = new JSONObject();
                progressMap.put(id, t);
            }
            try {
                t.put(OO.oo0oOoOO(new byte[]{}, 196), status);
                t.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 217), progress);
                t.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 178), 0);
                t.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 112), oo0oOoOO.oo0oOoOO(new byte[]{}, 69));
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }
}
