package com.bytedance.sdk.openadsdk.core.fc.action;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.component.cache.extras.ExtrasStore;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.bridge.wrapper.ListenerWrapper;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.exposure.ReportOnceGuard;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdEventSender;
import com.bytedance.sdk.openadsdk.core.download.listener.DownloadListener2;
import com.bytedance.sdk.openadsdk.core.download.listener.WebState;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ReportInfo;
import com.bytedance.sdk.openadsdk.core.setting.load.SettingLoader;
import com.bytedance.sdk.openadsdk.core.setting.load.handler.AdHandler;

import app.util.strings.decode.runtime.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DownloadController extends BaseAdController {
    private Map<String, Object> extras;
    // Forwards download state to the callback, or to the other process when running multi-process.
    private final DownloadListener2 downloadListener = new DownloadListener2() {
        @Override
        public void onDownloadStart() {
            state.set(2);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.notifyDownloadEvent(TextDecoder.decode(new byte[0], 122), 0L, 0L, null, null);
                return;
            }
            if (statsTracker != null) {
                statsTracker.onStart();
            }
        }

        @Override
        public void onDownloadActive(long current, long total, String name) {
            state.set(3);
            handled.set(false);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.notifyDownloadEvent(TextDecoder.decode(new byte[0], 211), current, total, name, material.getDownloadInfo());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onActive(current, total, name, material.getDownloadInfo());
            }
            if (statsTracker != null && !statsTracker.isHandled()) {
                if (adModel != null) {
                    ReportOnceGuard.markReported(adModel.getReportKey());
                }
            }
        }

        @Override
        public void onDownloadPaused(long current, long total, String name) {
            state.set(4);
            handled.set(false);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.notifyDownloadEvent(StringDecoder.decode(new byte[0], 63), current, total, name, material.getDownloadInfo());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onPaused(current, total, name, material.getDownloadInfo());
            }
        }

        @Override
        public void onDownloadFailed(long current, long total, String name) {
            state.set(5);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.notifyDownloadEvent(StringDecoder.decode(new byte[0], 150), current, total, name, material.getDownloadInfo());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onFailed(current, total, name, material.getDownloadInfo());
            }
        }

        @Override
        public void onDownloadFinished(long current, long total, String name) {
            state.set(6);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.notifyDownloadEvent(StringDecoder.decode(new byte[0], 10), current, total, name, material.getDownloadInfo());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onFinished(current, name, material.getDownloadInfo());
            }
        }

        @Override
        public void onInstalled(long current, long total, String name) {
            state.set(7);
            handled.set(true);
            name = TextUtils.isEmpty(name) ? "" : name;
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.notifyDownloadEvent(StringDecoder.decode(new byte[0], 239), current, total, name, material.getDownloadInfo());
                return;
            }
            if (statsTracker != null) {
                statsTracker.onInstalled(name, material.getDownloadInfo());
            }

        }

        @Override
        public void onIdle() {
            state.set(1);
            if (ProcessUtils.isMultiProcess()) {
                DownloadController.this.notifyDownloadEvent(TextDecoder.decode(new byte[0], 25), 0L, 0L, null, null);
                return;
            }
            if (statsTracker != null) {
                statsTracker.onStart();
            }
        }
    };

    public DownloadController(Context context, AdModel adModel, String requestId, boolean showDialog) {
        super(context, adModel, requestId, showDialog);
    }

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
    public void clearState(boolean notify) {
        AdEventSender.sendAdEvent(requestId, adModel, null, getType());
        AdEventSender.sendMaterialState(adModel, getType(), notify);
        extras = new HashMap<>();
    }

    @Override
    synchronized public void onPause() {
        if (null == material) {
            return;
        }
        if (null != dispatcher && SdkVersion.versionCode >= 6400) {
            if (!SdkVersion.isSupported()) {
                AdEventSender.sendWebState((WebState) null, getType());
            }
        }
        if (null != started && started.get()) {
            started.set(false);
            if (null != dispatcher) {
                dispatcher.apply(RequestBuilder.create().setAction(4).setResultType(Void.class).setParam(0,
                        new AdRequestParams().put(TextDecoder.decode(new byte[0], 143), getType())).build());
            }
        }
        openAdTarget();
    }

    @Override
    public boolean isDownloadActive() {
        return null != dispatcher && AdEventSender.queryIntValue(dispatcher, getType()) == 2;
    }

    @Override
    synchronized public void startDownload() {
        sendPendingRecords();
        this.started.set(true);
        if (null != dispatcher) {
            dispatcher.apply(RequestBuilder.create().setAction(5).setResultType(Void.class)
                    .setParam(0, new AdRequestParams().put(TextDecoder.decode(new byte[0], 172), getType()).put(
                                    TextDecoder.decode(new byte[0], 80),
                                    ListenerWrapper.wrap(this.downloadListener)
                            )
                    ).build());
        }
    }

    @Override
    public void resetDownload() {
        if (null == material) {
            return;
        }
        this.started.set(false);
        if (null != dispatcher) {
            dispatcher.apply(MiscHelper.createConfigBuilder(8, Void.class).setParam(0, new AdRequestParams().put(StringDecoder.decode(new byte[0], 44), true).put(
                    TextDecoder.decode(new byte[0], 113), getType())).build());
        }
        startDownload();
    }

    @Override
    public void bindAdInfo(AdModel adModel, boolean showDialog) {
        if (null == getContext()) {
            return;
        }
        reportEvent(AppUtils.getExtraObject(adModel), showDialog);
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void setVideoAd(boolean isVideo) {
        extras.put(StringDecoder.decode(new byte[0], 12), isVideo);
    }

    @Override
    public void setShowDialog(boolean showDialog) {
        extras.put(TextDecoder.decode(new byte[0], 99), showDialog);
    }

    @Override
    public void setStatus(int status) {
        extras.put(TextDecoder.decode(new byte[0], 7), status);
    }

    @Override
    public void reportEvent(JSONObject extObj, boolean showDialog) {
        AppUtils.registerWebHandlers();
        Map<String, Object> params = new HashMap<>();
        params.put(TextDecoder.decode(new byte[0], 126), adModel);
        params.put(StringDecoder.decode(new byte[0], 255), getContext());
        params.put(StringDecoder.decode(new byte[0], 5), isDownloadActive());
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
        params.putAll(ExtrasStore.getInstance().get(adModel.hashCode() + adModel.getExtrasKey()));
        params.put(StringDecoder.decode(new byte[0], 190), true);
        params.put(TextDecoder.decode(new byte[0], 160), getType());
        params.put(StringDecoder.decode(new byte[0], 54), showDialog);
        Map<String, Object> payloadData = new HashMap<>();
        params.put(TextDecoder.decode(new byte[0], 202), getType());
        SettingLoader.load(adModel, payloadData, TextDecoder.decode(new byte[0], 254), params, requestId, new HashMap<>());
    }

    @Override
    public void handleMessage(Message message) {
    }

    @Override
    public void setInstallAllowed(boolean interacting) {
        isInteracting = interacting;
        extras.put(TextDecoder.decode(new byte[0], 169), interacting);
    }

    @Override
    public boolean openDeepLink() {
        return false;
    }

    @Override
    public boolean dispatchOpen(JSONObject extObj, boolean showDialog) {
        return false;
    }

}
