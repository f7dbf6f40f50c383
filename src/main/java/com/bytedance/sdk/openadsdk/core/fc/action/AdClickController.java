/*
 * Handles a user's click on an ad. It first checks whether the click may go ahead, then tries to
 * open the advertised app by deep link or by package launch. Otherwise it passes the click to a
 * landing handler or sends requests through a bridge function taken from AdSdkManager. Each bridge
 * request has a numbered type and a parameter map holding the scene type, and most steps do
 * nothing when the bridge is null. The state set by setAppStatus chooses what openLanding does,
 * and the pending flag ties dialog display to request sending.
 */
package com.bytedance.sdk.openadsdk.core.fc.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.model.CallbackConverter;
import com.bytedance.sdk.openadsdk.core.AdInfoHelper;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper;
import com.bytedance.sdk.openadsdk.core.download.interaction.callback.LoadCallback;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdEventSender;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ActionPolicy;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.interaction.action.guard.SupportedTypePolicy;
import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ConditionalPolicy;
import com.bytedance.sdk.openadsdk.core.download.event.callback.DownloadEventCallback;
import com.bytedance.sdk.openadsdk.core.frequency.listener.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.ad.callback.AdItemClickListener;
import com.bytedance.sdk.openadsdk.core.frequency.listener.EventInterceptor;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo2;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterial;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.util.text.helper.MiscHelper;
import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Construction has side effects: the constructor ends by calling onStateChanged, which sends logs
 * and a bridge event before the caller gets the object.
 */
public class AdClickController extends BaseAdController2 {

    /**
     * Null is allowed by openDeepLink, openPackage and isDownloadAd, but buildParams and the
     * background task in openLanding read it without a null check.
     */
    private final AdModel adInfo;
    /**
     * Held weakly so the controller does not keep the caller's context alive; destroy clears it,
     * and getContext then falls back to the application context.
     */
    private WeakReference<Context> contextRef;
    private String sessionId;
    /**
     * Taken once from AdSdkManager at construction; when null, sendEvent, isAvailable,
     * reportResult, sendRequest, onStart and onRelease do nothing, and canHandleClick lets the
     * click through.
     */
    private Function<SparseArray<Object>, Object> bridge;
    /**
     * Set by setAppStatus; openLanding acts only on values 1 and 2, and any other value makes it
     * return false so the caller falls through to handleClick.
     */
    private int state = 0;
    private String adTag;
    /**
     * Volatile so the double-checked creation in getLandingHandler publishes a fully built handler
     * to other threads.
     */
    private volatile AdClickHandler helper;
    /**
     * Interacting flag from setInteracting, passed to buildCallback when setShowDialog sends its
     * web event.
     */
    private boolean active = false;

    /**
     * Set true only by setShowDialog(true) and reset to false after sendRequest issues a request;
     * while true, reportIfSupported sends nothing.
     */
    private volatile boolean pending;

    public AdClickController(Context context, String sessionId, AdModel adInfo,
                             String adTag, boolean preload) {
        this.contextRef = new WeakReference<>(context);
        this.adInfo = adInfo;
        this.adTag = adTag;
        this.sessionId = sessionId;
        bridge = AdSdkManager.getInstance().getBridgeFunction();
        onStateChanged(preload);
    }

    /**
     * Synchronized on the controller so it cannot interleave with onRelease, which locks the same
     * monitor. Download ads first ask the bridge (type 19) whether sending is enabled and only
     * then send type 14; other ads send type 5 with no check.
     */
    private void sendEvent() {
        synchronized (this) {
            if (bridge == null) {
                return;
            }

            if (isDownloadAd()) {
                AdRequestParams params2;
                params2 = new AdRequestParams<>();
                params2.with(oo0oOoOO.oo0oOoOO(new byte[]{}, 59), Integer.valueOf(getSceneType()));

                Object isEnabled = bridge.apply(
                    RequestBuilder
                        .create()
                        .setType(19)
                        .setResultType(Boolean.class)
                        .put(0, params2)
                        .build()
                );
                // A null or non-true answer counts as disabled, so the type 14 request is skipped.
                if (isEnabled == null || !(Boolean) isEnabled) {
                    return;
                }
                params2 = new AdRequestParams<>();
                params2.with(OO.oo0oOoOO(new byte[]{}, 208), Integer.valueOf(getSceneType()));
                bridge.apply(
                    RequestBuilder
                        .create()
                        .setType(14)
                        .setResultType(Boolean.class)
                        .put(0, params2)
                        .build()
                );
                return;
            }


            AdRequestParams params4;
            params4 = new AdRequestParams<>();
            params4.with(oo0oOoOO.oo0oOoOO(new byte[]{}, 208), Integer.valueOf(getSceneType()));
            bridge.apply(
                RequestBuilder.create()
                    .setType(5)
                    .setResultType(Void.class)
                    .put(0, params4)
                    .build()
            );
        }
    }

    /**
     * Returns true only when the deep link is non-empty, some activity resolves the VIEW-style
     * intent and startActivity does not throw.
     */
    private boolean openDeepLink() {
        boolean landed = false;
        if (adInfo == null || adInfo.getDeepLinkUrl() == null) {
            return false;
        }
        String link = adInfo.getDeepLinkUrl();
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        ClickExtra.setLookupKey((String) null);
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(OO.oo0oOoOO(new byte[]{}, 63));
        intent.setData(uri);
        if (AppUtils.canResolveIntent(getContext(), intent)) {
            // Intent.FLAG_ACTIVITY_NEW_TASK (268435456) is required when starting an activity from
            // a context that is not an Activity, such as the application context getContext may
            // return.
            if (!(getContext() instanceof Activity)) {
                intent.addFlags(268435456);
            }
            try {
                getContext().startActivity(intent);
                landed = true;
            } catch (Throwable t) {
                // launch failed, report as not opened
            }
        }
        return landed;
    }

    /**
     * Decides which branch is used in sendEvent, buildParams, sendRequest and onRelease; false
     * when there is no ad model.
     */
    private boolean isDownloadAd() {
        if (adInfo != null) {
            return SdkConfig.isPreload(adInfo);
        }
        return false;
    }

    private boolean openPackage() {
        // Falls back to an empty package name when the model or its material is null, which skips
        // the launch lookup below.
        String packageName = adInfo != null ? adInfo.getMaterial() != null ? adInfo.getMaterial().getPackageName() : "" : "";
        Intent intent = null;
        if (!TextUtils.isEmpty(packageName)) {
            intent = AppUtils.getLaunchIntent(getContext(), packageName);
        }

        boolean opened = false;
        // Launches only when a launch intent was found and the package is also reported as
        // installed; a thrown exception yields false.
        if (intent != null && AppUtils.isAppInstalled(getContext(), packageName)) {
            try {
                getContext().startActivity(intent);
                opened = true;
            } catch (Throwable t) {
                // launch failed, report as not opened
            }
        }
        return opened;
    }

    /**
     * Never returns the cleared weak reference: a null reference, a collected context or any
     * throwable all give the application context instead.
     */
    private Context getContext() {
        try {
            if (contextRef == null) {
                return AppContextHolder.getContext();
            }
            Context context = contextRef.get();
            return context == null ? AppContextHolder.getContext() : context;
        } catch (Throwable throwable) {
            return AppContextHolder.getContext();
        }
    }

    /**
     * Asks the bridge (type 6) with the session id and scene type; only a Boolean true counts as
     * available, and null counts as false.
     */
    private boolean isAvailable() {
        if (bridge == null) {
            return false;
        }
        AdRequestParams params;
        params = new AdRequestParams<>();

        params.with(OO.oo0oOoOO(new byte[]{}, 16), sessionId).with(
            oo0oOoOO.oo0oOoOO(new byte[]{}, 115), Integer.valueOf(getSceneType()));

        Object available = bridge.apply(
            RequestBuilder
                .create()
                .setType(6)
                .setResultType(Boolean.class)
                .put(0, params)
                .build()
        );
        if (available == null || !(Boolean) available) {
            return false;
        }
        return true;
    }

    /**
     * Both handled states return true. State 1 returns true even when no app could be opened,
     * because a toast is shown instead. State 2 returns true at once while the real work runs on a
     * background thread.
     */
    private boolean openLanding() {
        boolean landed = false;
        switch (state) {
            case 1:
                if (tryOpenExternal()) {
                    landed = true;
                } else {
                    AdClickUtils.showToast(AppContextHolder.getContext());
                    landed = true;
                }
                break;
            case 2:
                ThreadHelper.execute(new NamedRunnable(
                    oo0oOoOO.oo0oOoOO(new byte[]{}, 216)
                ) {
                    @Override
                    public void run() {
                        // Fetching runs off the calling thread; a null or invalid result ends the
                        // attempt with a toast and no further click handling.
                        AdInfo2 info = AppContextHolder.getAdLoader()
                            .fetchAdInfo(adInfo, sessionId);
                        if (info == null || !info.isValid()) {
                            AdClickUtils.showToast(AppContextHolder.getContext());
                            return;
                        }
                        String content = info.toJson();
                        JSONObject obj = new JSONObject();
                        // A JSON parse failure leaves an empty object, so parseMaterial still
                        // receives a non-null input.
                        try {
                            obj = new JSONObject(content);
                        } catch (JSONException ignore) {
                        }
                        AdMaterial updatedMaterial = AdInfoHelper.parseMaterial(obj);
                        // Copies the ten fields into the existing material instead of replacing
                        // it, so holders of the cached object see the refreshed values; a missing
                        // material is simply replaced.
                        AdMaterial cached = adInfo.getMaterial();
                        if (cached == null) {
                            adInfo.setMaterial(updatedMaterial);
                        } else {
                            cached.setFilter(updatedMaterial.getFilter());
                            cached.setAppName(updatedMaterial.getAppName());
                            cached.setVersionName(updatedMaterial.getVersionName());
                            cached.setAppSize(updatedMaterial.getAppSize());
                            cached.setDeveloperName(updatedMaterial.getDeveloperName());
                            cached.setPackageName(updatedMaterial.getPackageName());
                            cached.setLandingUrl(updatedMaterial.getLandingUrl());
                            cached.setIconUrl(updatedMaterial.getIconUrl());
                            cached.setPrivacyUrl(updatedMaterial.getPrivacyUrl());
                            cached.setPermissionsUrl(updatedMaterial.getPermissionsUrl());
                            updatedMaterial = cached;
                        }
                        // Tried again after the refresh because the package name or deep link data
                        // may have changed; success ends the task without reporting.
                        if (tryOpenExternal()) {
                            return;
                        }
                        // The package name goes in as the third argument, which reportResult calls
                        // url.
                        reportResult(updatedMaterial.getLandingUrl(), updatedMaterial.getFilter(), updatedMaterial.getPackageName());
                        handleClick(info);
                    }
                });
                landed = true;
                break;
        }

        return landed;
    }

    /**
     * The deep link is tried first; the package launch runs only when the deep link did not open.
     */
    private boolean tryOpenExternal() {
        return openDeepLink() || openPackage();
    }

    /**
     * True lets the click continue. It returns false only when the bridge exists, the net limit is
     * not 1, the switch is off and isAvailable reports true, and in that case a toast is posted to
     * the UI thread.
     */
    private boolean canHandleClick() {
        if (bridge == null) {
            return true;
        }
        int netLimit = SdkConfig.getNetLimitOf(adInfo);
        if (netLimit == 1) {
            return true;
        }

        if (SdkConfig.isSwitchOn(adInfo)) {
            return true;
        }
        if (isAvailable()) {
            TaskExecutor.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(getContext(), oo0oOoOO.oo0oOoOO(new byte[]{}, 139), 0);
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Sends a web event only when the SDK version code is at least 5400, the ad is landing-only
     * and no dialog is pending.
     */
    private void reportIfSupported() {
        if (SdkVersion.versionCode < 5400) {
            return;
        }
        if (!isLandingOnly()) {
            return;
        }
        if (pending) {
            return;
        }
        AdEventSender.sendWebEvent(false, null, getSceneType());
    }

    /**
     * Returns a new mutable map each call, because sendRequest and showFallback add and remove
     * keys. The price is truncated toward zero, so 12.9 becomes 12. Download ads get six entries
     * and the others get four, including the session id.
     */
    private Map<String, Object> buildParams() {
        long ror = Double.valueOf(adInfo.getPrice()).longValue();
        return isDownloadAd() ?
            new AdRequestParams<String, Object>()
                .with(OO.oo0oOoOO(new byte[]{}, 130), null)
                .with(OO.oo0oOoOO(new byte[]{}, 153), true)
                .with(oo0oOoOO.oo0oOoOO(new byte[]{}, 168), null)
                .with(oo0oOoOO.oo0oOoOO(new byte[]{}, 233), 2)
                .with(OO.oo0oOoOO(new byte[]{}, 170), ror)
                .with(OO.oo0oOoOO(new byte[]{}, 37), getSceneType()) :
            new AdRequestParams<String, Object>()
                .with(OO.oo0oOoOO(new byte[]{}, 30), sessionId)
                .with(oo0oOoOO.oo0oOoOO(new byte[]{}, 127), getSceneType())
                .with(OO.oo0oOoOO(new byte[]{}, 84), ror)
                .with(oo0oOoOO.oo0oOoOO(new byte[]{}, 166), 2);
    }

    @Override
    public Map<String, Object> getExtras() {
        // Gives a fresh empty map each time, so changes made by callers are not kept.
        return new HashMap<String, Object>();
    }

    @Override
    public boolean isLandingOnly() {
        if (bridge == null) {
            return false;
        }
        int landingType = AdEventSender.queryIntValue(bridge, getSceneType());
        return landingType == 2;
    }

    @Override
    public void setShowDialog(boolean active) {
        if (SdkVersion.versionCode < 5400) {
            return;
        }
        if (!active) {
            return;
        }
        pending = active;
        if (!isLandingOnly()) {
            return;
        }
        AdEventSender.sendWebEvent(true, AdEventSender.buildCallback(adInfo, this.active), getSceneType());
    }

    @Override
    public void setInteracting(boolean active) {
        this.active = active;
    }

    @Override
    public void onStart() {
        if (bridge == null) {
            return;
        }
        bridge.apply(MiscHelper.createConfigBuilder(8, Void.class)
            .put(0, new AdRequestParams<>()
                .with(OO.oo0oOoOO(new byte[]{}, 224), Boolean.TRUE)
                .with(OO.oo0oOoOO(new byte[]{}, 84), Integer.valueOf(getSceneType()))).build());
    }

    @Override
    public void destroy() {
        onRelease();
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
        helper = null;
    }

    @Override
    public AdClickHandler getLandingHandler() {
        if (helper == null) {
            synchronized (this) {
                if (helper == null) {
                    helper = new AdClickHandler(getContext(), adInfo);
                }
            }
        }
        return helper;
    }

    @Override
    public void refreshState() {
        sendEvent();
    }

    @Override
    public void startDownload(JSONObject message, boolean flag) {
        getLandingHandler().setAdConfig(createHelper());

        if (!canHandleClick()) {
            return;
        }
        if (!isLandingOnly() && openLanding()) {
            return;
        }
        handleClick((AdInfo2) null);
    }

    @Override
    public void setAppStatus(int state) {
        this.state = state;
    }

    @Override
    public void onStateChanged(boolean preload) {
        AdEventSender.sendAdLog(sessionId, adTag, adInfo, null, getSceneType());
        AdEventSender.sendMaterialState(adInfo, getSceneType(), preload);
        AdEventSender.sendLandingEvent(adTag, getSceneType());
        sendEvent();
    }

    /**
     * Synchronized with sendEvent. The web state call needs version 6400 or above and a non-lite
     * build; then download ads send type 2 and others type 4.
     */
    public synchronized void onRelease() {
        if (bridge == null) {
            return;
        }
        if (SdkVersion.versionCode >= 6400 && !SdkVersion.isLiteVersion()) {
            AdEventSender.sendWebState((EventInterceptor) null, getSceneType());
        }

        if (isDownloadAd()) {
            bridge.apply(
                RequestBuilder.create()
                    .setType(2)
                    .setResultType(Boolean.class)
                    .put(0, new AdRequestParams<>()
                            .with(OO.oo0oOoOO(new byte[]{}, 229), Integer.valueOf(getSceneType())))
                    .build()
            );
        } else {
            bridge.apply(
                RequestBuilder.create()
                    .setType(4)
                    .setResultType(Void.class)
                    .put(0, new AdRequestParams<>()
                            .with(oo0oOoOO.oo0oOoOO(new byte[]{}, 210), Integer.valueOf(getSceneType())))
                    .build()
            );
        }
    }

    /**
     * Does nothing; the activity is not stored, and getContext keeps using the constructor's
     * context.
     */
    @Override
    public void setActivity(Activity activity) {
    }

    @Override
    public void notifyResult(TTAppDownloadListener v) {
    }

    @Override
    public void notifyResult(TTAppDownloadListener v, boolean flag) {
    }

    @Override
    public void addCallback(int cy, DownloadEventCallback v) {
    }

    @Override
    public void loadAd(AdModel ad, boolean callback) {
    }

    /**
     * Chooses the policy from the current landing-only answer, so calling it again after a bridge
     * change can give a different policy.
     */
    private ActionPolicy createHelper() {
        if (isLandingOnly()) {
            return new SupportedTypePolicy();
        } else {
            return new ConditionalPolicy();
        }
    }

    /**
     * Sends type 24 with the landing URL, filter, scene type and third value, and ignores the
     * bridge's answer.
     */
    private void reportResult(String landingUrl, String filter, String url) {

        if (bridge == null) return;

        AdRequestParams params = new AdRequestParams<>();
        params.with(OO.oo0oOoOO(new byte[]{}, 159), landingUrl).with(OO.oo0oOoOO(new byte[]{}, 2), filter).with(OO.oo0oOoOO(new byte[]{}, 26), Integer.valueOf(getSceneType())).with(OO.oo0oOoOO(new byte[]{}, 10), url);
        bridge.apply(RequestBuilder.create().setType(24).setResultType(Boolean.class).put(0, params).build());
    }

    /**
     * Download ads always send type 13 and ignore what. Other ads attach a converted click
     * listener and send type what; when that listener fires, it removes one key and sends the same
     * map again under the same type. Any throwable is swallowed, and pending stays as it was if
     * the failure comes before the reset.
     */
    private void sendRequest(int what, final Map<String, Object> params) {
        try {
            if (bridge == null) {
                return;
            }

            if (isDownloadAd()) {
                bridge.apply(RequestBuilder.create().setType(13).setResultType(Void.class).put(0, params).build());
                pending = false;
                return;
            }

            AdItemClickListener listener = new AdItemClickListener() {
                @Override
                public void onItemClick() {
                    AdEventSender.sendIntPair(1, getSceneType());
                    params.remove(OO.oo0oOoOO(new byte[]{}, 45));
                    bridge.apply(RequestBuilder.create().setType(what).setResultType(Void.class).put(0, params).build());
                }
            };
            params.put(
                oo0oOoOO.oo0oOoOO(new byte[]{}, 165),
                CallbackConverter.convert(listener));
            bridge.apply(RequestBuilder.create().setType(what).setResultType(Void.class).put(0, params).build());
            pending = false;
        } catch (Throwable t) {
            // request failures are ignored
        }
    }

    /**
     * Reports first, so the web event check sees pending as it was before this click's dialog or
     * request.
     */
    private void handleClick(final AdInfo2 info) {

        reportIfSupported();

        if (showPage(info)) {
            return;
        }

        showFallback();
    }

    /**
     * Returns false so the caller falls back when the handler declines to show or isAvailable is
     * true. Otherwise it returns true, whether handleAdClick took the click or the handler
     * dispatch will call back later.
     */
    private boolean showPage(final AdInfo2 info) {
        if (!getLandingHandler().shouldShow(false)) {
            return false;
        }

        if (isAvailable()) {
            return false;
        }

        if (handleAdClick(getContext(), adInfo, adTag)) {
            return true;
        }

        getLandingHandler().dispatchClick(info, adTag, sessionId, new LoadCallback() {
            @Override
            public void onConfirm() {
                showFallback();
                // Runs after showFallback, so when the fallback request resets pending
                // synchronously, pending becomes true again right after (on version 5400 and up).
                setShowDialog(true);
            }
        });
        return true;
    }

    /**
     * Ads that are not landing-only send request type 16 at once. Landing-only ads register a
     * tracking callback whose onReady repeats the landing flow, and then post a type 17 request.
     */
    private void showFallback() {

        final Map<String, Object> params = buildParams();
        if (!isLandingOnly()) {
            sendRequest(16, params);
            return;
        }


        AdEventSender.putTrackingInfo(params, new AdLoadCallback() {
            @Override
            public void onReady() {
                if (params == null) {
                    return;
                }

                AdEventSender.sendDimensions(0, getSceneType());
                // Resets the policy and removes one key before trying openLanding again, falling
                // back to handleClick(null) when no state handles it.
                getLandingHandler().setAdConfig(createHelper());
                params.remove(OO.oo0oOoOO(new byte[]{}, 49));

                if (openLanding()) {
                    return;
                }
                handleClick(null);
            }

            @Override
            public void onEntered(boolean hintVisible) {
            }
        });
        loadAd(params);

    }

    /**
     * The type 17 request is not sent directly; it is handed with the ad model to
     * DownloadHelper.postWithDownloadHint, which decides when it runs.
     */
    private void loadAd(final Map<String, Object> params) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                sendRequest(17, params);
            }
        };

        DownloadHelper.postWithDownloadHint(runnable, adInfo);
    }
}
