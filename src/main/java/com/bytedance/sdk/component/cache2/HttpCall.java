/*
 * Builds a POST request from the URL and headers held by BaseRequest and a body set by one of four
 * setters, sends it, and turns the HTTP response into a DownloadResponse. Each setter replaces the
 * shared body field, so the last call wins, and a setter must run before either execute method,
 * since both stop early when body is null. The asynchronous execute reports through a
 * RequestCallback, while the synchronous one returns failure responses with codes 5000 or 5001
 * instead of throwing. Both copy the response headers into a map and then choose how to read the
 * body: bytes only when HeaderChecker marks the headers, bytes plus text decoded with the response
 * charset when rawUrl is set, and otherwise the body's string.
 */
package com.bytedance.sdk.component.cache2;

import android.text.TextUtils;

import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback2;
import com.bytedance.sdk.component.net.http.Callback3;
import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.component.net.http.FormBody;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.ResponseBody2;
import com.bytedance.sdk.component.net.http.internal.HttpUtil;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.stats2.HeaderChecker;
import com.bytedance.sdk.component.stats2.SdkLogger;
import com.bytedance.sdk.component.utils.LogUtils;
import com.protect.text.secondary.TextDecoder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import protect.runtime.text.codec.primary.StringDecoder;

import org.json.JSONObject;

public class HttpCall extends BaseRequest {
    /**
     * Request body sent by both execute methods; it stays null until a setter runs, and while it
     * is null both execute methods fail before any network call.
     */
    public Callback2 body = null;

    public HttpCall(RequestConfig config) {
        super(config);
    }

    /**
     * 设置字符串请求体
     */
    public void setStringBody(String content) {
        String text;
        // A null or empty argument is replaced by a fallback text rather than passed on, so the
        // body is never built from null.
        if (TextUtils.isEmpty(content)) {
            text = TextDecoder.decode(new byte[]{}, 243);
        } else {
            text = content;
        }

        // The media type here is fixed, unlike setBytesBody, where the caller supplies it.
        this.body = Callback2.create(ContentType.parse(StringDecoder.decode(new byte[]{}, 179)), text);
    }

    /**
     * 设置JSON请求体
     */
    public void setJsonBody(JSONObject json) {
        // The fallback text is kept when json is null; otherwise the object's toString output
        // becomes the body.
        String text = StringDecoder.decode(new byte[]{},137);
        if (json != null) {
            text = json.toString();
        }

        this.body = Callback2.create(ContentType.parse(TextDecoder.decode(new byte[]{}, 179)), text);
    }

    /**
     * 设置表单请求体
     */
    public void setFormBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        // A null or empty map still yields a form body with no fields, so execute will not reject
        // it as a missing body.
        if (params != null && !params.isEmpty()) {
            Iterator<String> iterator = params.keySet().iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                // Each value is looked up by its key and handed to the builder as it is, including
                // a null value.
                String value = params.get(key);
                builder.add(key, value);
            }
        }
        this.body = builder.build();
    }

    /**
     * 设置字节流请求体
     */
    public void setBytesBody(String contentType, byte[] content) {
        // The contentType string goes straight to ContentType.parse with no fallback, unlike the
        // other setters.
        this.body = Callback2.create(ContentType.parse(contentType), content);
    }

    /**
     * 以异步方式执行请求
     */
    public void execute(final RequestCallback callback) {
        try {
            Request2.RequestBuilder builder = new Request2.RequestBuilder();
            // The URL is checked before the body, so when both are missing only the URL failure is
            // reported. These early failures reach the callback on the calling thread, before
            // anything is sent.
            if (TextUtils.isEmpty(this.url)) {
                if (callback != null) {
                    callback.onFailure(this, new IOException(StringDecoder.decode(new byte[]{}, 119)));
                }
                return;
            }
            builder.url(this.url);
            if (this.body == null) {
                if (callback != null) {
                    callback.onFailure(this, new IOException(StringDecoder.decode(new byte[]{}, 220)));
                }
                return;
            }

            // Headers come from BaseRequest, the request id is attached as the tag, and the
            // request is always sent as POST.
            this.applyHeaders(builder);
            builder.tag(getRequestId());
            Request2 request = builder.post(this.body).build();
            // enqueue returns at once, and the result arrives later through one of the two
            // Callback3 methods.
            this.client.newCall(request).enqueue(new Callback3() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null) {
                        callback.onFailure(HttpCall.this, e);
                    }

                }

                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    if (callback != null) {
                        // A null response is reported as a failure, because a DownloadResponse
                        // cannot be built from it.
                        if (response == null) {
                            callback.onFailure(HttpCall.this, new IOException(TextDecoder.decode(new byte[]{},
                                36)));
                        } else {
                            DownloadResponse result = null;
                            IOException error = null;

                            // 响应对象创建后，即使后续处理出错也按成功回调
                            try {
                                HashMap<String, String> headerMap = new HashMap<>();
                                Headers2 headers = response.getHeaders();
                                if (headers != null) {
                                    // Headers are copied by index, so when a name repeats, the
                                    // later value overwrites the earlier one in the map. When a
                                    // name matches one fixed header name, ignoring case, its value
                                    // is also stored lower-cased under a second key, and a null
                                    // value becomes an empty string.
                                    for (int i = 0; i < headers.size(); ++i) {
                                        String name = headers.name(i);
                                        String value = headers.value(i);
                                        headerMap.put(name, value);
                                        if (name != null && name.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 172))) {
                                            if (value == null) {
                                                value = "";
                                            }

                                            headerMap.put(StringDecoder.decode(new byte[]{}, 77), value.toLowerCase());
                                        }
                                    }
                                }

                                // Only one of the three branches reads the body, because each
                                // branch consumes it through bytes() or string().
                                if (HeaderChecker.isMarked(headerMap)) {
                                    byte[] bytes = response.getBody().bytes();
                                    // In the marked case the text field is null, and the content
                                    // is kept only as bytes.
                                    result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headerMap, null, response.getSentAtMillis(), response.getReceivedAtMillis());
                                    result.setBytes(bytes);
                                } else if (HttpCall.this.rawUrl) {
                                    byte[] bytes = response.getBody().bytes();
                                    // The text is decoded with the charset of the body's content
                                    // type, falling back to HttpUtil.DEFAULT_CHARSET.
                                    String text = new String(bytes, HttpCall.this.resolveCharset(HttpCall.this.extractBody(response.getBody())));
                                    result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headerMap, text, response.getSentAtMillis(), response.getReceivedAtMillis());
                                    result.setBytes(bytes);
                                } else {
                                    result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headerMap, response.getBody().string(), response.getSentAtMillis(), response.getReceivedAtMillis());
                                }

                                // The raw response is attached only after result exists, so a
                                // throw from here still leaves a non-null result.
                                HttpCall.this.setResponseData(result, response);
                            } catch (Throwable e) {
                                // Any Throwable, including an Error, is wrapped as an IOException.
                                // It is only delivered when result is still null.
                                error = new IOException(e);
                            }

                            if (result != null) {
                                // If the exception came after result was built, the caller still
                                // gets onResponse.
                                callback.onResponse(HttpCall.this, result);
                            } else {
                                if (error == null) {
                                    error = new IOException(StringDecoder.decode(new byte[]{}, 153));
                                }

                                callback.onFailure(HttpCall.this, error);
                            }

                        }
                    }
                }
            });
        } catch (Throwable e) {
            // Exceptions thrown while building or enqueuing the request are logged, and only their
            // message is passed on in a new IOException.
            LogUtils.log(e);
            if (callback != null) {
                callback.onFailure(this, new IOException(e.getMessage()));
            }
        }

    }

    /**
     * 以同步方式执行请求
     */
    @Override
    public DownloadResponse execute() {
        try {
            Request2.RequestBuilder builder = new Request2.RequestBuilder();
            // The same preconditions as the asynchronous path apply, but failures are returned as
            // a DownloadResponse with success false, code 5000, no headers, and both timestamps
            // set to 1.
            if (TextUtils.isEmpty(this.url)) {
                SdkLogger.log(TextDecoder.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 179));
                return new DownloadResponse(false, 5000, StringDecoder.decode(new byte[]{}, 184),
                                            null, TextDecoder.decode(new byte[]{}, 173), 1L, 1L);
            } else {
                builder.url(this.url);
                if (this.body == null) {
                    SdkLogger.log(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 165));
                    return new DownloadResponse(false, 5000, TextDecoder.decode(new byte[]{}, 188),
                                                null, StringDecoder.decode(new byte[]{}, 89), 1L, 1L);
                } else {
                    this.applyHeaders(builder);
                    builder.tag(getRequestId());
                    Request2 request = builder.post(this.body).build();
                    // This call blocks the current thread until the client returns a response or
                    // throws.
                    HttpResponse response = this.client.newCall(request).execute();
                    if (response != null) {
                        HashMap<String, String> headerMap = new HashMap<>();
                        Headers2 headers = response.getHeaders();
                        DownloadResponse result;
                        if (headers != null) {
                            for (int i = 0; i < headers.size(); ++i) {
                                String name = headers.name(i);
                                String value = headers.value(i);
                                headerMap.put(name, value);
                                if (name != null && name.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 21))) {
                                    if (value == null) {
                                        value = "";
                                    }

                                    headerMap.put(StringDecoder.decode(new byte[]{}, 22), value.toLowerCase());
                                }
                            }
                        }

                        if (HeaderChecker.isMarked(headerMap)) {
                            byte[] bytes = response.getBody().bytes();
                            result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headerMap, null,
                                                          response.getSentAtMillis(), response.getReceivedAtMillis());
                            result.setBytes(bytes);
                        } else if (this.rawUrl) {
                            byte[] bytes = response.getBody().bytes();
                            String text = new String(bytes, this.resolveCharset(this.extractBody(response.getBody())));
                            result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headerMap, text,
                                                          response.getSentAtMillis(), response.getReceivedAtMillis());
                            result.setBytes(bytes);
                        } else {
                            result = new DownloadResponse(response.isSuccessful(), response.getCode(), response.getMessage(), headerMap, response.getBody().string(),
                                                          response.getSentAtMillis(), response.getReceivedAtMillis());
                        }

                        this.setResponseData(result, response);
                        return result;
                    } else {
                        // A null response is returned as null, not as a failure object, so callers
                        // of this method must check for null.
                        return null;
                    }
                }
            }
        } catch (Throwable e) {
            // Any Throwable becomes a failure response with code 5001 whose message is the
            // exception's message.
            return new DownloadResponse(false, 5001, e.getMessage(), null, StringDecoder.decode(new byte[]{}, 117), 1L, 1L);
        }
    }

    /**
     * A null content type, or any exception during the charset lookup, yields
     * HttpUtil.DEFAULT_CHARSET, so decoding always has a charset.
     */
    private Charset resolveCharset(ContentType contentType) {
        try {
            Charset charset;
            if (contentType != null) {
                charset = contentType.charset(HttpUtil.DEFAULT_CHARSET);
            } else {
                charset = HttpUtil.DEFAULT_CHARSET;
            }
            return charset;
        }catch (Exception e){
            return HttpUtil.DEFAULT_CHARSET;
        }
    }

    /**
     * Returns the body's content type, or null if reading it throws, which makes resolveCharset
     * fall back to the default.
     */
    private ContentType extractBody(ResponseBody2 responseBody) {
        try {
            return responseBody.contentType();
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Does nothing when either argument is null.
     */
    private void setResponseData(DownloadResponse result, HttpResponse response) {
        if (result != null && response != null) {
            result.setRaw(response.getRaw());
        }

    }
}
