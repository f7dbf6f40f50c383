/*
 * Sends a GET and returns the body as a string in a DownloadResponse, either blocking through
 * execute or asynchronously through applyHeaders(RequestCallback). Unless rawUrl2 is set, the URL
 * is split into scheme, host and encoded path, and its query parameters are merged into
 * queryParams. Each key and value is then URL-encoded and added to an HttpMethod builder. Both
 * paths attach the stored headers, the cacheOptions body and the request ID tag. Unlike
 * StreamRequest, non-successful responses also carry headers and body text.
 */
package com.bytedance.sdk.component.cache2;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback3;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpMethod;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestBody2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.ResponseBody2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.codec.runtime.StringDecoder;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import textguard.codec.strings.runtime.decoder.TextDecoder;

public class UriRequest extends BaseRequest {
    /**
     * Two shared option bodies: one built with noCache and one with builder defaults.
     */
    public static final RequestBody2 noCacheOptions = new RequestBody2.Builder().noCache().build();
    public static final RequestBody2 defaultOptions = new RequestBody2.Builder().build();
    /**
     * Set as the body of every request built here; it starts as noCacheOptions.
     */
    private RequestBody2 cacheOptions = noCacheOptions;

    /**
     * Separate from BaseRequest.rawUrl. Only this flag decides between sending url unchanged and
     * rebuilding it, and it starts false.
     */
    private boolean rawUrl2 = false;

    /**
     * Filled by addQueryParam and by the parameters parsed from url. A null value is kept here and
     * later sent as an empty string.
     */
    private Map<String, String> queryParams = new HashMap<>();

    public UriRequest(RequestConfig client) {
        super(client);
    }

    /**
     * A null key is logged and dropped rather than stored.
     */
    public void addQueryParam(String key, String value) {
        if (key == null) {
            LogUtils.log(TextDecoder.decode(new byte[]{}, 97),
                    TextDecoder.decode(new byte[]{}, 215));
        } else {
            queryParams.put(key, value);
        }
    }

    /**
     * Asynchronous variant that builds the request and enqueues it, reporting the result through
     * callback. Errors thrown while building, such as a failing URL parse or encode, reach
     * callback.onFailure with the message, unlike in StreamRequest.
     */
    public void applyHeaders(final RequestCallback callback) {
        try {
            Request2.RequestBuilder mRequestBuilder = new Request2.RequestBuilder();
            if (rawUrl2) {
                mRequestBuilder.url(url);
            } else {
                HttpMethod.Builder httpUrlBuilder = new HttpMethod.Builder();
                // A null url makes Uri.parse throw, and the outer catch turns that into onFailure.
                Uri uri = Uri.parse(url);
                httpUrlBuilder.scheme(uri.getScheme());
                httpUrlBuilder.host(uri.getHost());
                String path = uri.getEncodedPath();//path
                if (!TextUtils.isEmpty(path)) {
                    // When the encoded path begins with the decoded prefix, exactly one leading
                    // character is dropped before the path reaches the builder.
                    path = path.startsWith(TextDecoder.decode(new byte[]{}, 229)) ? path.substring(1) : path;
                    httpUrlBuilder.encodedPath(path);
                }
                // Parameters from the URL overwrite same-named entries added through
                // addQueryParam. getQueryParameter returns the first decoded value, so a repeated
                // name keeps one value.
                Set<String> names = uri.getQueryParameterNames();//param
                if (names != null && names.size() > 0) {
                    for (String key : names) {
                        String val = uri.getQueryParameter(key);
                        queryParams.put(key, val);
                    }
                }
                Set<Map.Entry<String, String>> entries = queryParams.entrySet();
                Map.Entry<String, String> entry;
                for (Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator.hasNext(); ) {
                    entry = iterator.next();
                    String key = entry.getKey();
                    String val = entry.getValue();
                    // Empty keys are skipped. Keys and values are encoded with URLEncoder, which
                    // turns "a b" into "a+b". An unsupported charset name throws
                    // UnsupportedEncodingException, which the outer catch handles.
                    if (!TextUtils.isEmpty(key)) {
                        //key、value转码
                        key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 243));
                        val = val == null ? "" : val;
                        val = URLEncoder.encode(val, TextDecoder.decode(new byte[]{}, 175));
                        httpUrlBuilder.addQueryParameter(key, val);
                    }
                }
                mRequestBuilder.method(httpUrlBuilder.build());
            }
            // Headers are copied after the URL is set, then the cache body and tag are attached
            // before building.
            applyHeaders(mRequestBuilder);
            mRequestBuilder.body(cacheOptions);
            mRequestBuilder.tag(getRequestId());
            Request2 request = mRequestBuilder.get().build();
            client.newCall(request).enqueue(new Callback3() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null)
                        callback.onFailure(UriRequest.this, e);
                }

                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    if (callback != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // A null response means the callback is never invoked.
                        if (response != null) {
                            Headers2 headers = response.getHeaders();
                            if (headers != null) {
                                for (int i = 0; i < headers.size(); i++) {
                                    hashMap.put(headers.name(i), headers.value(i));
                                }
                            }
                            ResponseBody2 body = response.getBody();
                            String responseStr = "";
                            if (body != null) {
                                // string() reads the whole body; an IOException here propagates
                                // out of onResponse to the client instead of reaching the
                                // callback.
                                responseStr = body.string();
                            }
                            // Built for successful and failed responses alike, so callers must
                            // check the success flag themselves.
                            DownloadResponse resp = new DownloadResponse(response.isSuccessful(), response.getCode(),
                                    response.getMessage(), hashMap, responseStr, response.getSentAtMillis(),
                                    response.getReceivedAtMillis());
                            callback.onResponse(UriRequest.this, resp);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            // The stack trace is printed only in debug builds.
            if (LogUtils.isDebug()) {
                LogUtils.printStackTrace(e);
            }
            if (callback != null) {
                callback.onFailure(this, new IOException(e.getMessage()));
            }
        }
    }

    /**
     * Blocking variant. It returns a DownloadResponse for any non-null response, successful or
     * not, and null when the response is null or anything throws.
     */
    @Override
    public DownloadResponse execute() {
        try {
            Request2.RequestBuilder mRequestBuilder = new Request2.RequestBuilder();
            if (rawUrl2) {
                mRequestBuilder.url(url);
            } else {
                HttpMethod.Builder httpUrlBuilder = new HttpMethod.Builder();
                Uri uri = Uri.parse(url);
                httpUrlBuilder.scheme(uri.getScheme());
                httpUrlBuilder.host(uri.getHost());
                String path = uri.getEncodedPath();//path
                if (!TextUtils.isEmpty(path)) {
                    path = path.startsWith(TextDecoder.decode(new byte[]{}, 137)) ? path.substring(1) : path;
                    httpUrlBuilder.encodedPath(path);
                }
                Set<String> names = uri.getQueryParameterNames();//param
                if (names != null && names.size() > 0) {
                    for (String key : names) {
                        String val = uri.getQueryParameter(key);
                        queryParams.put(key, val);
                    }
                }
                Set<Map.Entry<String, String>> entries = queryParams.entrySet();
                Map.Entry<String, String> entry;
                for (Iterator<Map.Entry<String, String>> iterator = entries.iterator(); iterator.hasNext(); ) {
                    entry = iterator.next();
                    String key = entry.getKey();
                    String val = entry.getValue();
                    if (!TextUtils.isEmpty(key)) {
                        //key、value转码
                        key = URLEncoder.encode(key, StringDecoder.decode(new byte[]{}, 94));
                        val = val == null ? "" : val;
                        val = URLEncoder.encode(val, TextDecoder.decode(new byte[]{}, 16));
                        httpUrlBuilder.addQueryParameter(key, val);
                    }
                }
                mRequestBuilder.method(httpUrlBuilder.build());
            }
            applyHeaders(mRequestBuilder);
            mRequestBuilder.body(cacheOptions);
            mRequestBuilder.tag(getRequestId());
            Request2 request = mRequestBuilder.get().build();
            // Blocks the calling thread until the client returns.
            HttpResponse response = client.newCall(request).execute();
            if (response != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                Headers2 headers = response.getHeaders();
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        hashMap.put(headers.name(i), headers.value(i));
                    }
                }
                ResponseBody2 body = response.getBody();
                String responseStr = "";
                if (body != null) {
                    // With no body, the response text stays empty rather than null.
                    responseStr = body.string();
                }
                return new DownloadResponse(response.isSuccessful(), response.getCode(),
                        response.getMessage(), hashMap, responseStr, response.getSentAtMillis(), response.getReceivedAtMillis());
            }
        } catch (Throwable e) {
            // Every failure falls through to the null return below.
            LogUtils.printStackTrace(e);
        }
        return null;
    }
}
