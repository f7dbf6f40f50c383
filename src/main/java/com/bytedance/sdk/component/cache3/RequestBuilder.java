/*
 * Mutable settings for a Dispatcher2. The fluent setters return this, and build validates the
 * settings before passing the whole object to Dispatcher2, which reads its public fields directly.
 * The WebViewHolder constructor sets the source, while the no-argument one leaves it null, which
 * changes what validate requires. Both constructors start url and cacheKey from decoded defaults
 * and create empty host sets that keep insertion order.
 */
package com.bytedance.sdk.component.cache3;

import android.content.Context;
import android.text.TextUtils;

import com.text.encoded.util.StringDecoder;
import com.bytedance.sdk.component.webview.WebViewHolder;

import java.util.LinkedHashSet;
import java.util.Set;

import app.util.codec.strings.decode.TextDecoder;

public class RequestBuilder {
    public WebViewHolder source;
    public boolean isAsync;
    public Context context;
    public boolean ignoreCache;
    public final Set<String> allowedHosts;
    public final Set<String> blockedHosts;
    public Dispatcher handler;
    public String url;
    public JsonConverter jsonConverter;
    public Request2 request;
    public String cacheKey;
    public boolean debug;
    public Logger2 logger;
    public boolean cacheEnabled;
    public CacheConfig.CachePolicy cacheConfig;
    public boolean verbose;

    public RequestBuilder(WebViewHolder context) {
        url = TextDecoder.decode(new byte[]{}, 117);
        cacheKey = TextDecoder.decode(new byte[]{}, 172);
        allowedHosts = new LinkedHashSet<>();
        blockedHosts = new LinkedHashSet<>();
        this.source = context;
    }

    public RequestBuilder() {
        url = StringDecoder.decode(new byte[]{}, 55);
        cacheKey = StringDecoder.decode(new byte[]{}, 139);
        allowedHosts = new LinkedHashSet<>();
        blockedHosts = new LinkedHashSet<>();
    }

    /**
     * Rejects three cases: no source, not async and no handler; an empty url while a source is
     * set; and no JSON converter, so setJsonAdapter must run before build.
     */
    private void validate() {
        if (this.source == null && !isAsync && handler == null
                || TextUtils.isEmpty(this.url) && this.source != null
                || this.jsonConverter == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 227));
        }
    }

    public Context getContext() {
        return context;
    }

    public RequestBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RequestBuilder setHandler(Dispatcher handler) {
        this.handler = handler;
        return this;
    }

    /**
     * A validation failure throws IllegalArgumentException before any Dispatcher2 exists.
     */
    public Dispatcher2 build() {
        validate();
        return new Dispatcher2(this);
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Wraps the adapter in a new JsonConverter, replacing any earlier one.
     */
    public RequestBuilder setJsonAdapter(JsonAdapter adapter) {
        this.jsonConverter = JsonConverter.create(adapter);
        return this;
    }

    public RequestBuilder setVerbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public RequestBuilder disableCache() {
        this.ignoreCache = true;
        return this;
    }
}
