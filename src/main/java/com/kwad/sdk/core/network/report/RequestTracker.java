/*
 * Collects timing and outcome data for one network request into a MetricsRecord and hands it to a
 * ReportListener obtained from ServiceProvider. Callers drive it through the Tracker methods, each
 * of which returns this for chaining. markStart stamps the start, and markConnectEnd and
 * markResponseEnd derive durations from it. markResponseStart, markFinishStart and markFinish
 * chain further stamps, where each cost needs the earlier stamp. Timestamps use -1 as "not set",
 * and a step whose prerequisite stamp is missing does nothing; report then sends the record whole,
 * sends a reduced failure record, or drops it.
 */
package com.kwad.sdk.core.network.report;

import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import shade.guard.strings.text.codec.TextDecoder;

import com.guard.strings.codec.StringDecoder;
import com.kwad.sdk.commercial.model.BaseReportData;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.network.MetricsRecord;
import com.kwad.sdk.core.network.NetworkInfo2;
import com.kwad.sdk.core.network.ReportListener;
import com.kwad.sdk.ip.direct.HttpDnsIpPool;
import com.kwad.sdk.service.ServiceProvider;

import app.logging2.Logs;

import java.util.Random;

public final class RequestTracker implements Tracker {

    /**
     * Shared by all instances; every constructor call replaces it with a fresh value in [0, 1).
     */
    public static double sampleRate = 1.0;
    private static boolean logEnabled = true;
    private static String logTag = "";
    private static volatile boolean initialized = false;

    private MetricsRecord metrics;
    /**
     * -1 marks a stamp not yet taken: startTime is stamped by markResponseEnd, responseTime by
     * markResponseStart and endTime by markFinishStart.
     */
    private long startTime, responseTime, endTime;

    public RequestTracker() {
        this.responseTime = -1L;
        this.endTime = -1L;
        this.metrics = new MetricsRecord();
        this.startTime = -1L;
        Random random = new Random();
        sampleRate = random.nextDouble();
    }

    private RequestTracker markStart2() {
        // Uses the monotonic elapsedRealtime clock, so durations are unaffected by wall-clock
        // changes; connect, response end and the total time in report all measure from this value.
        this.metrics.start = SystemClock.elapsedRealtime();
        return this;
    }

    private RequestTracker markResponseStart2() {
        this.responseTime = SystemClock.elapsedRealtime();
        log(StringDecoder.decode(new byte[]{}, 77) + this.responseTime);
        return this;
    }

    private RequestTracker computeResponseCost2() {
        // Records only once both markResponseEnd and markResponseStart have stamped their times;
        // otherwise responseCost keeps whatever it held.
        if (isSet(this.startTime) && isSet(this.responseTime)) {
            this.metrics.responseCost = this.responseTime - this.startTime;
            log(StringDecoder.decode(new byte[]{}, 214) + this.metrics.responseCost);
        }
        return this;
    }

    private RequestTracker markResponseEnd2() {
        MetricsRecord metricsRecord = this.metrics;
        // Example: start 1000 and now 1800 give totalDuration 800; if markConnectEnd earlier set
        // connectDuration to 300, responseDuration becomes 500. Without a start stamp nothing
        // changes, startTime stays -1, and computeResponseCost then does nothing.
        if (isSet(metricsRecord.start)) {
            this.startTime = SystemClock.elapsedRealtime();
            metricsRecord.totalDuration = this.startTime - metricsRecord.start;
            if (isSet(metricsRecord.connectDuration)) {
                metricsRecord.responseDuration = metricsRecord.totalDuration - metricsRecord.connectDuration;
            }
            log(TextDecoder.decode(new byte[]{}, 83) + metricsRecord.totalDuration);
            log(StringDecoder.decode(new byte[]{}, 35) + metricsRecord.responseDuration);
        }
        return this;
    }

    private RequestTracker markFinishStart2() {
        MetricsRecord metricsRecord = this.metrics;
        // Needs markResponseStart first; the stamp taken here is what markFinish measures from.
        if (isSet(this.responseTime)) {
            this.endTime = SystemClock.elapsedRealtime();
            metricsRecord.finishStartCost = this.endTime - this.responseTime;
            log(TextDecoder.decode(new byte[]{}, 155) + this.metrics.finishStartCost);
        }
        return this;
    }

    private RequestTracker markFinish2() {
        MetricsRecord metricsRecord = this.metrics;
        // The cost runs from the markFinishStart stamp to now, and clearInvalidCost may then reset
        // it to -1.
        if (isSet(this.endTime)) {
            metricsRecord.finishCost = SystemClock.elapsedRealtime() - this.endTime;
            clearInvalidCost();
            log(StringDecoder.decode(new byte[]{}, 155) + metricsRecord.finishCost);
        }
        return this;
    }

    // In state 1 a finish cost below the threshold is discarded.
    private void clearInvalidCost() {
        MetricsRecord record = this.metrics;
        // Example: with state 1 and a cost of 30 the cost becomes -1, while 50 or more is kept;
        // markSuccess is what sets state 1.
        if (record != null && record.state == 1 && !isAboveThreshold(record.finishCost)) {
            this.metrics.finishCost = -1L;
        }
    }

    private RequestTracker recordNetworkInfo() {
        MetricsRecord record = this.metrics;
        // Snapshots the current latency figures from HttpDnsIpPool, narrowed to int;
        // applySessionId calls this.
        record.recommendAvgLatency = (int) HttpDnsIpPool.getRecommendAvgLatency();
        record.backUpAvgLatency = (int) HttpDnsIpPool.getBackUpAvgLatency();
        record.otherBestLatency = (int) HttpDnsIpPool.getOtherBestLatency();
        return this;
    }

    /**
     * Used by report for any non-200 code: only error message, host, code, session, url and
     * retried are copied into a plain NetworkInfo2, so no timing fields are sent.
     */
    private void reportFailure() {
        NetworkInfo2 info = toRecord(this.metrics);
        ReportListener listener = ServiceProvider.get(ReportListener.class);
        if (listener != null) {
            listener.onReport(info);
        }
        Logger2.d(StringDecoder.decode(new byte[]{}, 101),
                TextDecoder.decode(new byte[]{}, 99) + info.toJson().toString());
    }

    private RequestTracker setTotalTime(long millis) {
        this.metrics.totalTime = millis;
        log(TextDecoder.decode(new byte[]{}, 193) + millis);
        return this;
    }

    private RequestTracker setConnectCost(long micros) {
        this.metrics.connectCost = micros;
        log(StringDecoder.decode(new byte[]{}, 165) + micros);
        return this;
    }

    /**
     * The boundary is inclusive: 50 passes, 49 does not.
     */
    private static boolean isAboveThreshold(long value) {
        return value >= 50;
    }

    private static boolean isSet(long timestamp) {
        return timestamp != -1;
    }

    private static boolean shouldSkip(@NonNull NetworkInfo2 info) {
        // An empty or null url always skips; otherwise the lowercased url is matched against three
        // decoded substrings, and any hit skips the report.
        if (TextUtils.isEmpty(info.url)) {
            return true;
        }
        String url = info.url.toLowerCase();
        if (url.contains(StringDecoder.decode(new byte[]{}, 8))) {
            return true;
        } else if (url.contains(StringDecoder.decode(new byte[]{}, 229))) {
            return true;
        } else {
            return url.contains(StringDecoder.decode(new byte[]{}, 197));
        }
    }

    private RequestTracker setHttpCode(int code) {
        this.metrics.httpCode = code;
        log(StringDecoder.decode(new byte[]{}, 184) + code);
        return this;
    }

    private RequestTracker setState(int state) {
        this.metrics.state = state;
        log(TextDecoder.decode(new byte[]{}, 58) + state);
        return this;
    }

    private RequestTracker setResult(int result) {
        this.metrics.result = result;
        log(TextDecoder.decode(new byte[]{}, 192) + result);
        return this;
    }

    /**
     * Every step log goes through this static switch and one shared decoded tag.
     */
    private static void log(String message) {
        if (logEnabled) {
            Logger2.d(StringDecoder.decode(new byte[]{}, 245), message);
        }
    }

    private RequestTracker applyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return this;
        }
        this.metrics.url = url;
        // When the url contains the decoded marker, only the text before the first split separator
        // is logged, and an empty result skips logging; metrics.url has already kept the full url.
        if (url.contains(StringDecoder.decode(new byte[]{}, 11))) {
            String[] parts = url.split(StringDecoder.decode(new byte[]{}, 221));
            if (parts.length > 0) {
                url = parts[0];
            }
        }
        if (!TextUtils.isEmpty(url)) {
            log(StringDecoder.decode(new byte[]{}, 96) + url);
        }
        return this;
    }

    private RequestTracker applyHost(String url) {
        // Uri.parse does not validate, so host can be null for a url without an authority; any
        // exception is logged and the previous host is kept.
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            this.metrics.host = host;
            log(StringDecoder.decode(new byte[]{}, 158) + host);
        } catch (Exception e) {
            Logger2.e(StringDecoder.decode(new byte[]{}, 16), Logs.stackTraceToString(e));
        }
        return this;
    }

    /**
     * The error message field is declared on BaseReportData, so this cast only succeeds because
     * MetricsRecord is one.
     */
    private RequestTracker applyErrorMsg(String message) {
        ((BaseReportData) this.metrics).errorMsg = message;
        log(message);
        return this;
    }

    private RequestTracker applySessionId(String sessionId) {
        this.metrics.sessionId = sessionId;
        log(StringDecoder.decode(new byte[]{}, 15) + sessionId);
        // Setting the session also captures the current IP from HttpDnsIpPool as source, plus the
        // latency snapshot, so both reflect the moment the session id is set.
        applySource(HttpDnsIpPool.getCurrentIp());
        recordNetworkInfo();
        return this;
    }

    private RequestTracker applyRemoteIp(String ip) {
        this.metrics.remoteIp = ip;
        log(TextDecoder.decode(new byte[]{}, 96) + ip);
        return this;
    }

    private RequestTracker applySource(String source) {
        this.metrics.source = source;
        return this;
    }

    @Override
    public final Tracker markStart() {
        return markStart2();
    }

    @Override
    public final Tracker markResponseStart() {
        return markResponseStart2();
    }

    @Override
    public final Tracker computeResponseCost() {
        return computeResponseCost2();
    }

    @Override
    public final Tracker markResponseEnd() {
        return markResponseEnd2();
    }

    @Override
    public final Tracker markConnectEnd() {
        MetricsRecord record = this.metrics;
        // Example: start 1000 with connect done at 1300 gives connectDuration 300, which
        // markResponseEnd later subtracts from the total.
        if (isSet(record.start)) {
            record.connectDuration = SystemClock.elapsedRealtime() - record.start;
            log(TextDecoder.decode(new byte[]{}, 109) + record.connectDuration);
        }
        return this;
    }

    @Override
    public final Tracker markFinishStart() {
        return markFinishStart2();
    }

    @Override
    public final Tracker markFinish() {
        return markFinish2();
    }

    @Override
    public final Tracker setElapsed(long elapsed) {
        return setConnectCost(elapsed);
    }

    @Override
    public final Tracker setHttpStatus(int status) {
        return setHttpCode(status);
    }

    // The argument is ignored; the state is always set to 1.
    @Override
    public final Tracker markSuccess(int state) {
        return setState(1);
    }

    @Override
    public final Tracker setResultCode(int result) {
        return setResult(result);
    }

    @Override
    public final Tracker setRetry(int retry) {
        this.metrics.retry = retry;
        // retried only ever moves to 1: retry 2 sets it, but a later retry 0 leaves an earlier 1
        // in place.
        if (retry != 0) {
            this.metrics.retried = 1;
        }
        return this;
    }

    @Override
    public final Tracker setUrl(String url) {
        return applyUrl(url);
    }

    @Override
    public final Tracker setHost(String host) {
        return applyHost(host);
    }

    @Override
    public final Tracker setErrorMsg(String msg) {
        return applyErrorMsg(msg);
    }

    @Override
    public final Tracker setSessionId(String sessionId) {
        return applySessionId(sessionId);
    }

    @Override
    public final Tracker setRemoteIp(String ip) {
        return applyRemoteIp(ip);
    }

    @Override
    public final void report() {
        MetricsRecord metricsRecord = this.metrics;
        // MetricsRecord is passed where a NetworkInfo2 is expected, so the skip check reads the
        // url stored by setUrl.
        if (shouldSkip(metricsRecord)) {
            return;
        }
        // Any code other than 200 takes the failure path, which bypasses the time limit below.
        if (metricsRecord.httpCode != 200) {
            reportFailure();
            return;
        }
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example: start 1000 and now 4000 give 3000, and the record is sent; now 40000 gives
        // 39000 and it is dropped, as is a missing start that yields -1.
        long millis = isSet(metricsRecord.start) ? elapsedRealtime - metricsRecord.start : -1L;
        setTotalTime(millis);
        // Only successful requests with a known total time of at most 30 seconds are reported.
        if (millis > 30000L || millis <= -1L) {
            return;
        }
        ReportListener listener = ServiceProvider.get(ReportListener.class);
        if (listener != null) {
            // The full record, including all timings, goes to the listener; with no listener
            // registered, nothing is reported beyond the log line.
            listener.onReport(metricsRecord);
        }
        log(TextDecoder.decode(new byte[]{}, 136) + metricsRecord.toString());
    }

    private static NetworkInfo2 toRecord(MetricsRecord record) {
        NetworkInfo2 info = new NetworkInfo2();
        info.errorMsg = record.errorMsg;
        info.host = record.host;
        info.httpCode = record.httpCode;
        info.sessionId = record.sessionId;
        info.url = record.url;
        info.retried = record.retried;
        return info;
    }
}
