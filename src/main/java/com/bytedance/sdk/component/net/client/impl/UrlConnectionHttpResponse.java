/*
 * Adapts a connected HttpURLConnection to the HttpResponse API: status, message, headers and body
 * are read from the connection each time they are requested. Send and receive times and the event
 * listener are filled in by HttpCall after construction. The protocol is always reported as
 * HTTP/1.1.
 */
package com.bytedance.sdk.component.net.client.impl;

import android.text.TextUtils;

import com.bytedance.sdk.component.core.net.EventListener2;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Metrics;
import com.bytedance.sdk.component.net.http.Protocol;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.ResponseBody2;
import com.textcrypt.runtime.codec.StringDecoder;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UrlConnectionHttpResponse extends HttpResponse {

    public HttpURLConnection connection;
    public Request2 request;

    public UrlConnectionHttpResponse(HttpURLConnection connection, Request2 request) {
        this.connection = connection;
        this.request = request;
    }

    public long sentAtMillis;
    public long receivedAtMillis;
    public EventListener2 requestTimings = null;


    /**
     * getBody builds a new wrapper on every call, so this opens a fresh one and closes it, which
     * disconnects the connection; errors, including a null body, are ignored.
     */
    @Override
    public void close() {
        try {
            getBody().close();
        } catch (Exception ignored) {

        }
    }

    @Override
    public String getMessage() throws IOException {
        return connection.getResponseMessage();
    }

    @Override
    public Protocol getProtocol() {
        return Protocol.HTTP_1_1;
    }

    /**
     * Returns -1 when reading the status throws, so isSuccessful then yields false.
     */
    @Override
    public int getCode() {
        try {
            return connection.getResponseCode();
        } catch (Exception ignored) {

        }
        return -1;
    }

    @Override
    public boolean isSuccessful() {
        return getCode() >= 200 && getCode() < 300;
    }

    @Override
    public long getSentAtMillis() {
        return sentAtMillis;
    }

    /**
     * Flattens headers into alternating name and value entries, one pair per value, so a name with
     * two values appears twice. One fixed header name is left out when the status is 206. The
     * status line's null key is kept as a null name, since equalsIgnoreCase(null) is false.
     */
    @Override
    public Headers2 getHeaders() {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                if (StringDecoder.decode(new byte[]{}, 151)
                        .equalsIgnoreCase(entry.getKey())
                        && getCode() == 206) {
                    continue;
                }
                result.add(entry.getKey());
                result.add(value);
            }
        }
        return new Headers2(result.toArray(new String[result.size()]));
    }

    @Override
    public Metrics getMetrics() {
        return new Metrics(requestTimings);
    }

    @Override
    public long getReceivedAtMillis() {
        return receivedAtMillis;
    }

    /**
     * Each call creates a new HttpUrlResponseBody over the connection's input stream; it is null
     * when opening fails, as getInputStream does on an error status.
     */
    @Override
    public ResponseBody2 getBody() {
        try {
            return new HttpUrlResponseBody(connection);
        } catch (Exception ignored) {

        }
        return null;
    }

    @Override
    public String getHeader(String name) {

        return connection.getHeaderField(name);
    }

    /**
     * Falls back to defaultVal when the header is missing or empty.
     */
    @Override
    public String getHeaderOrDefault(String name, String defaultVal) {
        if (!TextUtils.isEmpty(getHeader(name))) {
            return getHeader(name);
        }
        return defaultVal;
    }

    @Override
    public String toString() {
        return "";
    }
}
