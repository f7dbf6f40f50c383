/*
 * Reports network failures to an ExceptionMonitor looked up through AutoService. Both connection
 * failures and whole-call failures build a JSON payload holding the request URL. That payload is
 * sent with the IOException under a fixed string chosen for each event.
 */
package com.bytedance.sdk.component.net.impl;

import com.bytedance.sdk.component.httpclient.core.Call;
import com.bytedance.sdk.component.httpclient.core.Route;
import com.bytedance.sdk.component.monitor.ExceptionMonitor;
import com.bytedance.sdk.openadsdk.ats.AutoService;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;

import encoded.runtime.codec.strings.decode.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkErrorReporter implements NetworkEventListener {

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Route route, IOException iOException) {
        // Any Exception is swallowed, so a failure while reporting does not reach the network code
        // that called this listener. That includes a null monitor, a failed URL lookup or a JSON
        // error.
        try {
            ExceptionMonitor monitor = AutoService.get(ExceptionMonitor.class);
            JSONObject report = buildReport(call);
            monitor.report(StringDecoder.decode(new byte[]{}, 106), report, iOException);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void callFailed(Call call, IOException iOException) {
        try {
            ExceptionMonitor monitor = AutoService.get(ExceptionMonitor.class);
            JSONObject report = buildReport(call);
            monitor.report(StringDecoder.decode(new byte[]{}, 212), report, iOException);
        } catch (Exception ignored) {
        }
    }

    /**
     * Throws NullPointerException if the call, its request or its URL is null. The callers rely on
     * their surrounding catch for that case.
     */
    private String requestUrl(Call call) throws NullPointerException {
        return call.request().url().toString();
    }

    // Report payload holding the URL of the failed request
    private JSONObject buildReport(Call call) throws JSONException {
        // The payload carries one field, the request URL.
        JSONObject report = new JSONObject();
        report.put(StringDecoder.decode(new byte[]{}, 91), requestUrl(call));
        return report;
    }
}
