// Stand-in for the ad SDK's HTTP client (not in the tree): an HTTP answer.
package com.bytedance.sdk.component.net.http;

import java.io.IOException;

public abstract class HttpResponse implements java.io.Closeable {
    public abstract void close();

    public abstract String getMessage() throws IOException;

    public abstract Protocol getProtocol();

    public abstract int getCode();

    public abstract boolean isSuccessful();

    public abstract long getSentAtMillis();

    public abstract long getReceivedAtMillis();

    public abstract Headers2 getHeaders();

    public abstract Metrics getMetrics();

    public abstract ResponseBody2 getBody();

    public abstract String getHeader(String name);

    public abstract String getHeaderOrDefault(String name, String defaultVal);

    /** The underlying answer object of the client that fetched it, or null. */
    public Object getRaw() {
        return null;
    }
}
