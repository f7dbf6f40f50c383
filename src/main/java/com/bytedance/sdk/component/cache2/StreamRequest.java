/*
 * Fetches a URL's body as raw bytes with a GET, either blocking through execute or asynchronously
 * through applyHeaders(RequestCallback). Both paths add a fixed header to the stored headers, copy
 * them into a builder tagged with the request ID, and on success copy the response headers into a
 * map and read the body with readBody. When a known content length differs from the number of
 * bytes read, the result is an unsuccessful DownloadResponse with no body.
 */
package com.bytedance.sdk.component.cache2;

import android.text.TextUtils;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Callback3;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.codec.runtime.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import textguard.codec.strings.runtime.decoder.TextDecoder;

public class StreamRequest extends BaseRequest {
    public StreamRequest(RequestConfig client) {
        super(client);
    }

    /**
     * Reads in chunks of up to 8192 bytes until length bytes arrive or the stream ends. Lengths
     * above Integer.MAX_VALUE are rejected because one byte array cannot hold them. The output
     * buffer starts at no more than 8192 bytes and grows. Example: length 20000 reads 8192, 8192
     * and 3616 bytes; if the stream ends after 15000, those 15000 bytes are returned and the
     * caller detects the short read.
     */
    private static byte[] readBody(InputStream in, long length) throws IOException {
        if (length > Integer.MAX_VALUE) {
            throw new IOException("invalid content length: " + length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(length < 0 ? 8192L : length, 8192L));
        byte[] buf = new byte[8192];
        // an unknown (negative) length is read to the end of the stream
        long remaining = length < 0 ? Long.MAX_VALUE : length;
        while (remaining > 0) {
            // Each read asks for no more than remaining, so nothing past the declared length is
            // consumed.
            int n = in.read(buf, 0, (int) Math.min(buf.length, remaining));
            if (n == -1) {
                break;
            }
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Asynchronous variant that builds and enqueues the request, reporting the outcome through
     * callback. An empty url is reported as a failure before anything is sent. Exceptions thrown
     * while building the request are only logged by the outer catch, and the callback is not told.
     */
    public void applyHeaders(final RequestCallback callback) {
        try {
            Request2.RequestBuilder mRequestBuilder = new Request2.RequestBuilder();
            mRequestBuilder.tag(getRequestId());
            // The header goes into the stored map before the url check, so it stays there even
            // when the request is abandoned; a repeated call overwrites the same key.
            addHeader(StringDecoder.decode(new byte[]{}, 251),
                    TextDecoder.decode(new byte[]{}, 120));
            if (TextUtils.isEmpty(url)) {
                callback.onFailure(this, new IOException(TextDecoder.decode(new byte[]{}, 50)));
                return;
            }
            mRequestBuilder.url(url);
            applyHeaders(mRequestBuilder);
            Request2 request = mRequestBuilder.get().build();
            // The callback methods run when the client finishes the call, not on the calling
            // thread.
            client.newCall(request).enqueue(new Callback3() {
                @Override
                public void onFailure(Call2 call, IOException e) {
                    if (callback != null)
                        callback.onFailure(StreamRequest.this, e);
                }

                @Override
                public void onResponse(Call2 call, HttpResponse response) throws IOException {
                    if (callback != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        // If the response is null, the callback is never invoked.
                        if (response != null) {
                            // The same hashMap instance is passed here and filled with the
                            // response headers further down, only in the success branch.
                            DownloadResponse resp = new DownloadResponse(response.isSuccessful(), response.getCode(),
                                    response.getMessage(), hashMap, null, response.getSentAtMillis(),
                                    response.getReceivedAtMillis());
                            if (response.isSuccessful()) {
                                InputStream inputStream = null;
                                try {
                                    Headers2 headers = response.getHeaders();
                                    if (headers != null) {
                                        for (int i = 0; i < headers.size(); i++) {
                                            hashMap.put(headers.name(i), headers.value(i));
                                        }
                                    }
                                    // A negative length is treated by readBody as unknown, so the
                                    // whole stream is read and accepted.
                                    long length = response.getBody().contentLength();
                                    inputStream = response.getBody().byteStream();
                                    byte[] bytes = readBody(inputStream, length);
                                    // a short read is reported as a failed response
                                    if (length < 0 || bytes.length == length) {
                                        resp.setBody(bytes);
                                    } else {
                                        resp = new DownloadResponse(false, response.getCode(),
                                                StringDecoder.decode(new byte[]{}, 58), hashMap, null,
                                                response.getSentAtMillis(), response.getReceivedAtMillis());
                                    }
                                    callback.onResponse(StreamRequest.this, resp);
                                } catch (Throwable e) {
                                    LogUtils.printStackTrace(e);
                                    callback.onFailure(StreamRequest.this, new IOException(e.getMessage()));
                                } finally {
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (Throwable e) {
                                        }
                                    }
                                }
                            } else {
                                // Non-successful responses are forwarded with no body and an empty
                                // header map, because headers are copied only in the success
                                // branch.
                                callback.onResponse(StreamRequest.this, resp);
                            }
                        }
                    }
                }
            });
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
        }
    }

    /**
     * Blocking variant. It returns null for an empty url, a null or non-successful response, or
     * any exception. Otherwise it returns a successful response with headers and body, or an
     * unsuccessful one on a short read.
     */
    @Override
    public DownloadResponse execute() {
        DownloadResponse resp = null;
        InputStream inputStream = null;
        try {
            Request2.RequestBuilder mRequestBuilder = new Request2.RequestBuilder();
            mRequestBuilder.tag(getRequestId());
            addHeader(StringDecoder.decode(new byte[]{}, 155),
                    TextDecoder.decode(new byte[]{}, 151));
            if (TextUtils.isEmpty(url)) {
                LogUtils.log(TextDecoder.decode(new byte[]{}, 175),
                        TextDecoder.decode(new byte[]{}, 99));
                return null;
            }
            mRequestBuilder.url(url);
            applyHeaders(mRequestBuilder);
            Request2 request = mRequestBuilder.get().build();
            // Blocks the calling thread until the client returns a response.
            HttpResponse response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                HashMap<String, String> hashMap = new HashMap<>();
                Headers2 headers = response.getHeaders();
                if (headers != null) {
                    for (int i = 0; i < headers.size(); i++) {
                        hashMap.put(headers.name(i), headers.value(i));
                    }
                }
                long length = response.getBody().contentLength();
                inputStream = response.getBody().byteStream();
                byte[] bytes = readBody(inputStream, length);
                // a short read is reported as a failed response
                if (length < 0 || bytes.length == length) {
                    // isSuccessful() is always true at this point, so the result is marked
                    // successful.
                    resp = new DownloadResponse(response.isSuccessful(), response.getCode(),
                            response.getMessage(), hashMap, null, response.getSentAtMillis(), response.getReceivedAtMillis());
                    resp.setBody(bytes);
                } else {
                    resp = new DownloadResponse(false, response.getCode(),
                            StringDecoder.decode(new byte[]{}, 160), hashMap, null,
                            response.getSentAtMillis(), response.getReceivedAtMillis());
                }
            }
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
            // Any exception, including one thrown after resp was built, discards the result.
            resp = null;
        } finally {
            // Closing in finally covers success, short read and exception alike.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable e) {
                }
            }
        }
        return resp;
    }
}
