/*
 * Front object built from a RequestBuilder. The constructor looks up the cache rule set, picks the
 * Dispatcher that does the work, initialises it with those rules and applies the builder's logging
 * flags. put and register calls are checked against the closed flag and then forwarded to that
 * handler, and close shuts the handler down once.
 */
package com.bytedance.sdk.component.cache3;

import com.bytedance.component.sdk.annotation.AnyThread;
import com.bytedance.component.sdk.annotation.UiThread;
import com.bytedance.sdk.component.webview.WebViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.codec.strings.decode.TextDecoder;

public class Dispatcher2 {
    /**
     * Shared by every instance. It must be assigned before construction for rules to be looked up,
     * and its getRules throws for keys it does not admit.
     */
    public static CacheRegistry cacheRegistry;
    private final List<Request2> requests = new ArrayList<>();
    private final Dispatcher handler;
    private volatile boolean closed = false;
    private final WebViewHolder source;
    private final RequestBuilder builder;

    public Dispatcher2(RequestBuilder builder) {
        this.builder = builder;
        UrlRuleSet rules = null;
        if (builder.cacheEnabled && cacheRegistry != null) {
            rules = cacheRegistry.getRules(builder.cacheKey);
        }
        // With a web view source, a missing handler falls back to DefaultDispatcher; without a
        // source, the builder's handler is used as given.
        if (builder.source != null) {
            this.handler = builder.handler == null ? new DefaultDispatcher() : builder.handler;
        } else {
            this.handler = builder.handler;
        }
        handler.init(builder, rules);
        source = builder.source;
        this.requests.add(builder.request);
        // Both flags are static, so the most recently built instance sets logging for all of them.
        DispatchLog.setEnabled(builder.verbose);
        LogHelper.setDebugEnabled(builder.debug);
    }

    private void checkNotClosed() {
        if (this.closed) {
            // Use after close is reported through DispatchLog.rethrowIfEnabled rather than thrown
            // directly.
            DispatchLog.rethrowIfEnabled(new IllegalStateException(TextDecoder.decode(new byte[]{}, 223)));
        }
    }

    public static RequestBuilder newBuilder(WebViewHolder holder) {
        return new RequestBuilder(holder);
    }

    @AnyThread
    public <T> void put(String type, T obj) {
        checkNotClosed();
        handler.put(type, obj);
    }

    public Dispatcher2 register(String type, Callback2<?,?> callback) {
        return register(type, null, callback);
    }

    @UiThread
    public Dispatcher2 register(String id, String event, Callback2<?,?> callback) {
        checkNotClosed();
        handler.requestDispatcher.registerHandler(id, callback);
        return this;
    }

    public Dispatcher2 register(String id, AsyncCall.Factory callFactory) {
        return register(id, null, callFactory);
    }

    @UiThread
    public Dispatcher2 register(String id, String event, AsyncCall.Factory callFactory) {
        checkNotClosed();
        handler.requestDispatcher.registerFactory(id, callFactory);
        return this;
    }

    public void close() {
        // Repeated calls return here, so the handler is closed only once.
        if (this.closed) {
            return;
        }
        this.handler.close();
        closed = true;
        for (Request2 request : requests) {
        }
    }
}
