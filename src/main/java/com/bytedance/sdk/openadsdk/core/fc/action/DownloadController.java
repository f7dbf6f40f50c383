/*
 * Drives an ad's app download through a dispatcher and relays download progress from the download
 * system back to the ad. The anonymous listener records a numeric state, 1 for idle up to 7 for
 * installed, and either schedules a report when running multi-process or forwards the event to
 * statsTracker. updateForeground creates the extras map, the setters and refreshState fill it, and
 * startDownload merges it into the parameter map sent through AdEventSender. onStart and
 * refreshState set the started flag and send dispatcher requests; onRelease sends its own request
 * only while that flag is set.
 */
package com.bytedance.sdk.openadsdk.core.fc.action;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache.extras.ExtrasStore;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.model.CallbackConverter;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.exposure.ReportOnceGuard;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdEventSender;
import com.bytedance.sdk.openadsdk.core.download.listener.DownloadListener2;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.frequency.listener.EventInterceptor;
import com.bytedance.sdk.openadsdk.core.action.chain.handler.AdHandler;

import app.util.strings.decode.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DownloadController extends BaseAdController {
    /**
     * Null until updateForeground runs, which replaces it with a new empty map each time; every
     * setter and sendPendingRecords write into it without a null check, so updateForeground must
     * come first.
     */
    private Map<String, Object> extras;
    // Forwards download state to the callback, or to the other process when running multi-process.
    private final DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onDownloadStart() {
            // In multi-process mode only the scheduled report carries the event, with zero
            // progress and no name or description; otherwise statsTracker gets it directly.
            state.set(2);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.scheduleReport(TextDecoder.decode(new byte[0], 122), 0L, 0L, null, null);
                return;
            }
            if (statsTracker != null) {
                statsTracker.onStart();
            }
        }

        @Override
        public void onDownloadActive(long current, long total, String name) {
            state.set(3);
            // Active and paused clear handled, and only onInstalled sets it back to true, so
            // handled is true only while the app stays installed.
            handled.set(false);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.scheduleReport(TextDecoder.decode(new byte[0], 211), current, total, name, material.getDescription());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onActive(current, total, name, material.getDescription());
            }
            // Runs after the tracker has seen the progress; if the tracker has not marked the
            // event handled, the model's log key is flagged so the report goes out once.
            if (statsTracker != null && !statsTracker.isHandled()) {
                if (adModel != null) {
                    ReportOnceGuard.markReported(adModel.getLogKey());
                }
            }
        }

        @Override
        public void onDownloadPaused(long current, long total, String name) {
            state.set(4);
            handled.set(false);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.scheduleReport(StringDecoder.decode(new byte[0], 63), current, total, name, material.getDescription());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onPaused(current, total, name, material.getDescription());
            }
        }

        @Override
        public void onDownloadFailed(long current, long total, String name) {
            state.set(5);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.scheduleReport(StringDecoder.decode(new byte[0], 150), current, total, name, material.getDescription());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onFailed(current, total, name, material.getDescription());
            }
        }

        @Override
        public void onDownloadFinished(long current, long total, String name) {
            state.set(6);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.scheduleReport(StringDecoder.decode(new byte[0], 10), current, total, name, material.getDescription());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onFinished(current, name, material.getDescription());
            }
        }

        @Override
        public void onInstalled(long current, long total, String name) {
            state.set(7);
            handled.set(true);
            // A null or empty app name becomes "" before either path, so the scheduled report and
            // the tracker never receive null here.
            name = TextUtils.isEmpty(name) ? "" : name;
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.scheduleReport(StringDecoder.decode(new byte[0], 239), current, total, name, material.getDescription());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onInstalled(name, material.getDescription());
            }

        }

        @Override
        public void onIdle() {
            state.set(1);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.scheduleReport(TextDecoder.decode(new byte[0], 25), 0L, 0L, null, null);
                return;
            }
            // Idle is forwarded to the tracker through the same onStart call as onDownloadStart,
            // so the tracker does not tell the two apart.
            if (statsTracker != null) {
                statsTracker.onStart();
            }
        }
    };

    public DownloadController(Context context, AdModel adModel, String requestId, boolean showDialog) {
        super(context, adModel, requestId, showDialog);
    }

    /**
     * Requires extras to exist; the report URL entry is added only when the model has report info,
     * while the listener, request id, click handler, landing handler and this controller's hash
     * code are always written.
     */
    private void sendPendingRecords() {
        ReportInfo reportInfo = adModel.getReportInfo();
        if (null != reportInfo) {
            extras.put(TextDecoder.decode(new byte[0], 17), reportInfo.getUrl());
        }
        extras.put(TextDecoder.decode(new byte[0], 164), this.downloadListener);
        extras.put(TextDecoder.decode(new byte[0], 181), requestId);
        extras.put(TextDecoder.decode(new byte[0], 126), new AdHandler() {
            @Override
            public boolean handle(Map<String, Object> map) {
                // The click handler ignores its map argument and always uses this controller's
                // context, model and request id.
                return DownloadController.this.handleAdClick(getContext(), adModel, requestId);
            }
        });
        extras.put(StringDecoder.decode(new byte[0], 148), getLandingHandler());
        extras.put(StringDecoder.decode(new byte[0], 120), hashCode());
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public void updateForeground(boolean notify) {
        // Both events go out before extras is replaced, and every entry added before this call is
        // dropped.
        AdEventSender.sendAdEvent(requestId, adModel, null, getSceneType());
        AdEventSender.sendMaterialState(adModel, getSceneType(), notify);
        extras = new HashMap<>();
    }

    @Override
    synchronized public void onRelease() {
        // Without material, release does nothing, including openAdTarget.
        if (null == material) {
            return;
        }
        // The web state is sent only when a dispatcher exists, the SDK version code is at least
        // 6400 and the build is not the lite one.
        if (null != dispatcher && SdkVersion.versionCode >= 6400) {
            if (!SdkVersion.isLiteVersion()) {
                AdEventSender.sendWebState((EventInterceptor) null, getSceneType());
            }
        }
        // The type-4 request is sent only if refreshState has set started and nothing has cleared
        // it since; clearing it first means a second release skips the request.
        if (null != started && started.get()) {
            started.set(false);
            if (null != dispatcher) {
                dispatcher.apply(RequestBuilder.create().setType(4).setResultType(Void.class).put(0,
                        new AdRequestParams().with(TextDecoder.decode(new byte[0], 143), getSceneType())).build());
            }
        }
        openAdTarget();
    }

    @Override
    public boolean isLandingOnly() {
        // False whenever there is no dispatcher; otherwise true only when the dispatcher's integer
        // value for the current scene is exactly 2.
        return null != dispatcher && AdEventSender.queryIntValue(dispatcher, getSceneType()) == 2;
    }

    @Override
    synchronized public void refreshState() {
        // Extras are refreshed before started is set, and the type-5 request hands the dispatcher
        // a converted form of the same listener stored in extras. Synchronized like onRelease, so
        // the flag changes and requests of the two methods do not interleave.
        sendPendingRecords();
        this.started.set(true);
        if (null != dispatcher) {
            dispatcher.apply(RequestBuilder.create().setType(5).setResultType(Void.class)
                    .put(0, new AdRequestParams().with(TextDecoder.decode(new byte[0], 172), getSceneType()).with(
                                    TextDecoder.decode(new byte[0], 80),
                                    CallbackConverter.convert(this.downloadListener)
                            )
                    ).build());
        }
    }

    @Override
    public void onStart() {
        if (null == material) {
            return;
        }
        // Started is cleared before the type-8 request and then set again by refreshState, so it
        // ends up true whenever onStart passes the material check.
        this.started.set(false);
        if (null != dispatcher) {
            dispatcher.apply(MiscHelper.createConfigBuilder(8, Void.class).put(0, new AdRequestParams().with(StringDecoder.decode(new byte[0], 44), true).with(
                    TextDecoder.decode(new byte[0], 113), getSceneType())).build());
        }
        refreshState();
    }

    @Override
    public void loadAd(AdModel adModel, boolean showDialog) {
        if (null == getContext()) {
            return;
        }
        // The JSON comes from the model passed in, but startDownload builds every other entry from
        // the controller's own adModel field.
        startDownload(AppUtils.getExtraObject(adModel), showDialog);
    }

    @Override
    public boolean isReady() {
        // Never reports ready.
        return false;
    }

    @Override
    public void setVideoAd(boolean isVideo) {
        // The setters below only store values in extras, and startDownload picks them up when it
        // merges extras into its parameters.
        extras.put(StringDecoder.decode(new byte[0], 12), isVideo);
    }

    @Override
    public void setShowDialog(boolean showDialog) {
        extras.put(TextDecoder.decode(new byte[0], 99), showDialog);
    }

    @Override
    public void setAppStatus(int status) {
        extras.put(TextDecoder.decode(new byte[0], 7), status);
    }

    @Override
    public void startDownload(JSONObject extObj, boolean showDialog) {
        AppUtils.registerBridgeMethods();
        Map<String, Object> params = new HashMap<>();
        // Later puts overwrite earlier ones with the same key. Extras can override the first four
        // entries, the entries from the listener through the landing handler override extras, and
        // store entries override all of those.
        params.put(TextDecoder.decode(new byte[0], 126), adModel);
        params.put(StringDecoder.decode(new byte[0], 255), getContext());
        params.put(StringDecoder.decode(new byte[0], 5), isLandingOnly());
        ReportInfo reportInfo = adModel.getReportInfo();
        if (null != reportInfo) {
            params.put(TextDecoder.decode(new byte[0], 108), reportInfo.getUrl());
        }
        if (null != this.extras) {
            params.putAll(this.extras);
        }
        params.put(StringDecoder.decode(new byte[0], 12), this.downloadListener);
        params.put(TextDecoder.decode(new byte[0], 145), requestId);
        params.put(TextDecoder.decode(new byte[0], 63), AppUtils.getTypeFromName(requestId));
        params.put(StringDecoder.decode(new byte[0], 41), new AdHandler() {
            @Override
            public boolean handle(Map<String, Object> map) {
                return DownloadController.this.handleAdClick(getContext(), adModel, requestId);
            }
        });
        params.put(StringDecoder.decode(new byte[0], 171), getLandingHandler());
        // Entries cached in ExtrasStore under a key built from the model's hash code and cache
        // suffix are merged here, after extras.
        params.putAll(ExtrasStore.getInstance().get(adModel.hashCode() + adModel.getCacheSuffix()));
        // The last four puts come after the store merge, so a stored value under the same key
        // cannot replace them.
        params.put(StringDecoder.decode(new byte[0], 190), true);
        params.put(TextDecoder.decode(new byte[0], 160), getSceneType());
        params.put(StringDecoder.decode(new byte[0], 54), showDialog);
        Map<String, Object> payloadData = new HashMap<>();
        params.put(TextDecoder.decode(new byte[0], 202), getSceneType());
        AdEventSender.sendEventMap(params, adModel);
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void setInteracting(boolean interacting) {
        // Kept both in the field and in extras, so the next startDownload passes the value on.
        isInteracting = interacting;
        extras.put(TextDecoder.decode(new byte[0], 169), interacting);
    }

    @Override
    public boolean openDeepLink() {
        // Deep links are never opened here; the method always returns false.
        return false;
    }

    @Override
    public boolean dispatchOpen(JSONObject extObj, boolean showDialog) {
        // Always declines the open and returns false without reading its arguments.
        return false;
    }

}
