/*
 * Adapts the Request2/Call2 request model onto the underlying HTTP client. The constructor builds
 * one RequestBuilder client and wraps it in a ClientResponseBody. newCall translates each Request2
 * into an HttpRequest and wraps the client's call in an HttpCall. The body is taken from the
 * listener object by its declared type, checked in string, stream, binary order, and only when its
 * content is non-empty; otherwise no body is set. Cache and header settings are copied after the
 * body.
 */
package com.bytedance.sdk.component.net.impl;

import android.text.TextUtils;

import com.bytedance.sdk.component.httpclient.core.LayerParser;
import com.bytedance.sdk.component.httpclient.core.MediaType;
import com.bytedance.sdk.component.httpclient.core.HttpRequest;
import com.bytedance.sdk.component.httpclient.core.RequestBody;
import com.bytedance.sdk.component.httpclient.core.RequestBuilder;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.ResponseBody3;

import java.util.List;
import java.util.Map;

import encoded.runtime.codec.strings.decode.StringDecoder;

public class HttpRequestConverter extends RequestConfig {
    public RequestBuilder client;
    public ResponseBody3 converter;

    public HttpRequestConverter(RequestBuilder.Builder builder) {
        super(builder);
        // The client is built once here and shared by every call that newCall creates, so all
        // calls use the settings of the builder passed in.
        client = builder.build();
        converter = new ClientResponseBody(client);
    }

    /**
     * True only for a non-null STRING body with non-empty content, so an empty string counts as no
     * body.
     */
    private boolean hasStringBody(Callback2 body) {
        if (body == null)
            return false;
        if (body.type != Callback2.BodyType.STRING)
            return false;

        if (TextUtils.isEmpty(body.content))
            return false;
        return true;
    }

    /**
     * A STREAM body needs a non-null, non-empty byte array; a zero-length array is treated as no
     * body.
     */
    private boolean hasStreamBody(Callback2 body) {
        if (body == null)
            return false;
        if (body.type != Callback2.BodyType.STREAM)
            return false;

        if (body.bytes == null || body.bytes.length <= 0)
            return false;
        return true;
    }

    /**
     * Same rule as the stream check, but for the BINARY type.
     */
    private boolean hasBinaryBody(Callback2 body) {
        if (body == null)
            return false;
        if (body.type != Callback2.BodyType.BINARY)
            return false;
        if (body.bytes == null || body.bytes.length <= 0)
            return false;
        return true;
    }


    @Override
    public ResponseBody3 getResponseBody() {
        return converter;
    }


    @Override
    public Call2 newCall(Request2 request) {
        // A null request gives null rather than a call, so callers must check the result.
        if (request == null)
            return null;
        HttpRequest.Builder builder = new HttpRequest.Builder();
        builder.tag(request.getTag());
        if (request.getMethod() != null) {
            builder.url(request.getMethod().toHttpUrl());
        }

        if (request.getListener() != null) {
            // The three checks are exclusive and ordered. A listener whose type matches but whose
            // content is empty falls through all of them and sends no body.
            if (hasStringBody(request.getListener())) {
                builder.method(request.getUrl(), RequestBody.create(MediaType.parse(request.getListener().mediaType.toString()), request.getListener().content));
            } else if (hasStreamBody(request.getListener())) {
                // Stream content is sent as a multipart form part
                RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, 233)), request.getListener().bytes);
                // The stream bytes become a single form-data part, keyed by the listener's name
                // and file name.
                LayerParser layerParser = new LayerParser.Builder().setType(LayerParser.FORM).addFormDataPart(request.getListener().getName(), request.getListener().getFileName(), body).build();
                builder.method(request.getUrl(), layerParser);
            } else if (hasBinaryBody(request.getListener())) {
                builder.method(request.getUrl(), RequestBody.create(MediaType.parse(request.getListener().mediaType.toString()), request.getListener().bytes));
            }
        }

        // A no-cache control is added only when a cache config exists and its noCache flag is set.
        if (request.getCacheConfig() != null && request.getCacheConfig().noCache) {
            builder.cacheControl(new com.bytedance.sdk.component.httpclient.core.CacheControl.Builder().noCache().build());
        }
        if (request.getHeaders() != null && request.getHeaders().size() >= 1) {
            for (Map.Entry<String, List<String>> entry : request.getHeaders().entrySet()) {
                // Each value of a multi-valued header is passed to header() separately, so a key
                // with two values leads to two calls. A null or empty map is skipped by the check
                // above.
                for (String value : entry.getValue()) {
                    builder.header(entry.getKey(), value);
                }
            }
        }
        // The client call is wrapped so that callers only see the Call2 type.
        return new HttpCall(client.newCall(builder.build()));
    }
}
