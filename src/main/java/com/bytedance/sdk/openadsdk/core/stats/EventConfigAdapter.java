/*
 * Supplies the event log session with its platform hooks: network checks, a looper from the
 * secondary handler, thread pools, encryption, user agent, an encoder and an HTTP client. It also
 * gives fixed answers such as batch upload on, debug off and single process. createEvent turns a
 * raw JSON record into a queued ResponseInfo tagged with the app session id from AdEventReporter2,
 * and onEvent forwards parsed events to AdEventReporter unless settings ask to skip flagged ones.
 * AdEventReporter2.initUploader hands an instance of this class to SessionConfig.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import android.content.Context;
import android.os.Looper;

import com.strings.codec.primary.StringDecoder;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.stats.api.ReportSink;
import com.bytedance.sdk.component.ei.s.qv.response.ResponseInfo;
import com.bytedance.sdk.component.stats.api.Cipher2;
import com.bytedance.sdk.component.stats.api.Encoder;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.stats.api.net.HttpClient;
import com.bytedance.sdk.component.handler.HandlerManager;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.report.AdStatsEncoder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings2.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

import strings.codec.secondary.runtime.decoder.SecondaryStringDecoder;

public class EventConfigAdapter implements Cipher2 {

    @Override
    public boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public Looper getLooper() {
        // Callbacks run on the looper of the secondary handler from HandlerManager.
        return HandlerManager.getInstance().getSecondaryHandler().getLooper();
    }

    @Override
    public Executor getExecutor() {
        return ThreadHelper.getExecutor();
    }

    @Override
    public Executor getServiceExecutor() {
        // Delegates to getExecutorService, so both methods get their executor from the same
        // ThreadHelper call.
        return getExecutorService();
    }

    public ExecutorService getExecutorService() {
        return ThreadHelper.getExecutorService();
    }

    @Override
    public String decrypt(String enc) {
        return CryptoUtils.decrypt(enc);
    }

    @Override
    public String encrypt(String enc) {
        return CryptoUtils.encrypt(enc);
    }

    @Override
    public boolean isExtraLogEnabled() {
        return AppContextHolder.getSettings().isExtraLogEnabled();
    }

    @Override
    public String getUserAgent() {
        return AppUtils.getUserAgentOrLoad();
    }

    @Override
    public boolean isBatchUpload() {
        return true;
    }

    @Override
    public Encoder getEncoder() {
        return AdStatsEncoder.INSTANCE;
    }

    @Override
    public HttpClient getHttpClient() {
        // Each call builds a new adapter around the current request config of the shared net
        // client.
        return new HttpClientAdapter(HttpClientProvider.getInstance().getNetClient().getRequestConfig());
    }

    @Override
    public ReportSink getReportSink() {
        return null;
    }

    @Override
    public boolean isEventRecordEnabled() {
        return AppContextHolder.getSettings().isEventRecordEnabled();
    }

    @Override
    public int getLogLevel() {
        return 0;
    }

    @Override
    public boolean isPluginEnabled() {
        return PluginSwitch.isEnabled();
    }

    @Override
    public String getName() {
        return SecondaryStringDecoder.decode(new byte[]{}, 217);
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public Event createEvent(JSONObject json) {
        try {
            // Both keys are written into the caller's JSON object itself, including the app
            // session id; a JSONException is logged and the record is still wrapped.
            json.put(SecondaryStringDecoder.decode(new byte[]{}, 175), true);
            json.put(SecondaryStringDecoder.decode(new byte[]{}, 107), AdEventReporter2.sessionId);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        AdReportData dataBuilder = AdReportData.create();
        AdReportData report = dataBuilder
                .setType(StringDecoder.decode(new byte[]{}, 69))
                .setAuthor(json.toString());
        // Each call gets a fresh random id; status 0, flag 2 and priority 1 set these records
        // apart from those built by reportEvent, which uses priority 0.
        ResponseInfo builder = new ResponseInfo(UUID.randomUUID().toString(), report.toJson());
        builder.setStatus((byte) 0);
        builder.setFlag((byte) 2);
        builder.setPriority((byte) 1);
        return builder;
    }

    @Override
    public boolean isMultiProcess() {
        return false;
    }

    @Override
    public void onEvent(JSONObject json, JSONObject extra) {
        boolean tr = AppContextHolder.getSettings().shouldSkipFlaggedEvents();
        // optInt yields 0 for a missing key, so only an explicit 1 counts: a null extra or a value
        // of 0 is always forwarded, and a value of 1 is dropped only when the skip setting is on.
        boolean insertEvent = extra != null && extra.optInt(StringDecoder.decode(new byte[]{}, 114)) == 1;
        if (insertEvent && tr) {
            return;
        } else {
            AdEventReporter.reportParsedEvent(json, extra);
        }
    }
}
