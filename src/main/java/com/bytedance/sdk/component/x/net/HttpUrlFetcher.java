/*
 * Fetches a URL over HttpURLConnection and packs the outcome into a FetchResponse. call opens the
 * connection with 5-second connect and read timeouts and reads the whole body into memory. It
 * collects response headers only when the request asks for them. A malformed URL or an I/O error
 * is logged, and its message becomes the error text instead of being thrown. The streams are
 * closed in every case, and a response object is always returned, with status 0 and a null body on
 * failure.
 */
package com.bytedance.sdk.component.x.net;

import com.bytedance.sdk.component.loader.FetchRequest;
import com.bytedance.sdk.component.loader.NetworkFetcher;
import com.bytedance.sdk.component.cache.digest.IoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.obfuscation.strings.runtime.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obfuscated.strings.runtime.codec.text.TextDecoder;

/**
 * HttpUrlConnection 实现的 NetworkFetcher。
 */
public class HttpUrlFetcher implements NetworkFetcher<FetchResponse> {
    /**
     * Keeps only the first value of each header. The status line, which HttpURLConnection lists
     * under a null key, is copied under a null key, since HashMap allows one.
     */
    private Map<String, String> extractHeaders(HttpURLConnection connection) {
        Map<String, String> headers = new HashMap<>();
        Map<String, List<String>> headerFields = connection.getHeaderFields();

        for (String key : headerFields.keySet()) {
            List<String> values = headerFields.get(key);
            if (values != null && values.size() > 0) {
                headers.put(key, values.get(0));
            }
        }
        return headers;
    }

    @Override
    public FetchResponse<byte[]> call(FetchRequest request) {
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        // statusCode becomes 200 only after the body has been read to the end; any exception
        // before that leaves it at 0 and result null.
        int statusCode = 0;
        byte[] result = null;
        String error = StringDecoder.decode(new byte[]{}, 179);
        Map<String, String> headers = null;

        try {
            URL url = new URL(request.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod(StringDecoder.decode(new byte[]{}, 168));
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            inputStream = connection.getInputStream();

            byte[] buffer = new byte[1024];
            byteArrayOutputStream = new ByteArrayOutputStream();
            int bytesRead;
            // read returns -1 at end of stream, and each write copies only bytesRead bytes, so a
            // short last read adds no stale buffer contents.
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            statusCode = 200;
            result = byteArrayOutputStream.toByteArray();

            // Headers are read after the body; when they are not requested, headers stays null.
            if (request.needsHeaders()) {
                headers = extractHeaders(connection);
            }
        } catch (MalformedURLException e) {
            LogUtils.log(TextDecoder.decode(new byte[]{}, 102), TextDecoder.decode(new byte[]{}, 225) + e.getMessage());
            error = e.getMessage();
        } catch (IOException e) {
            LogUtils.log(TextDecoder.decode(new byte[]{}, 180), TextDecoder.decode(new byte[]{}, 204) + e.getMessage());
            error = e.getMessage();
        } finally {
            // Both streams are closed here whether or not an exception was thrown.
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(byteArrayOutputStream);
        }
        return new FetchResponse<>(statusCode, result, error, headers);
    }
}
