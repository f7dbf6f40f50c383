/*
 * Sends a batch of cached records to the upload URL in one HTTP request and reports success
 * through a callback. upload stops early once the failure counter exceeds 10. Otherwise it adds
 * the records and the current time to the device base parameters, and prepareBody either sends
 * that JSON as it is or builds a wrapper with SDK version, app id and a signature. post writes the
 * body, reads the response on HTTP 200 and calls onSuccess only when the response JSON's result
 * field is 1. Every other outcome increments the shared counter, and a success resets it to zero.
 */
package com.kwad.sdk.upload;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.strings.core.codec.StringDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import strings.runtime.core.codec.text.TextDecoder;

import org.json.JSONObject;

/**
 * 规则数据批量上传
 */
public class ActionUploader {
    /**
     * Counts failed posts since the last success; only a success in post sets it back to 0.
     */
    private static int sCount = 0;

    /**
     * 上传规则数据
     *
     * @param actionNodes 规则数据列表
     * @param callback    回调
     */
    @WorkerThread
    public static void upload(final List<ActionParams> actionNodes, final UploadCallback callback) {
        // Example: after 11 failed posts in a row sCount is 11, so this returns without sending,
        // the callback is never invoked and the records remain in the cache.
        if (sCount > 10) {
            RuleUtils.logError(StringDecoder.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 77));
            return;
        }
        DeviceInfoProvider deviceInfoProvider = RuleManager.getInstance().getDeviceInfo();
        // The same header map is sent as HTTP headers and passed on to the signed body builder.
        Map<String, String> headerParams = deviceInfoProvider.getRequestHeader();
        JSONObject baseJSONParams = deviceInfoProvider.getBaseParams();
        // The record list and a timestamp are written into the base parameter object from the
        // provider before it is serialized.
        JsonUtil.putValue(baseJSONParams, TextDecoder.decode(new byte[]{}, 150), actionNodes);
        JsonUtil.putValue(baseJSONParams, StringDecoder.decode(new byte[]{}, 229), System.currentTimeMillis());

        String url = deviceInfoProvider.getUploadUrl();

        // Yields either the plain JSON text or the signed wrapper, depending on the provider's
        // plain-upload setting.
        String uploadData = prepareBody(headerParams, baseJSONParams);

        post(url, headerParams, uploadData, callback);
    }

    /**
     * 构建带签名的请求体
     *
     * @param headerParams 请求头
     * @param body         请求内容
     * @return 请求体
     */
    private static String buildRequestBody(final Map<String, String> headerParams,
                                           final String body) {
        DeviceInfoProvider deviceInfoProvider = RuleManager.getInstance().getDeviceInfo();
        JSONObject url = new JSONObject();

        // The wrapper holds the SDK version, the app id and UploadUtil's signature of the
        // serialized body.
        JsonUtil.putValue(url, StringDecoder.decode(new byte[]{}, 237), deviceInfoProvider.getSdkVersion());
        JsonUtil.putValue(url, StringDecoder.decode(new byte[]{}, 248), deviceInfoProvider.getAppId());
        JsonUtil.putValue(url, StringDecoder.decode(new byte[]{}, 161), UploadUtil.sign(body));
        // Hands the wrapper and headers to UploadUtil with the upload URL, separately from the
        // string this method returns for post.
        UploadUtil.uploadEncrypted(deviceInfoProvider.getUploadUrl(),
                headerParams,
                url.toString());

        return url.toString();
    }

    private static String readStream(InputStream inputStream) throws IOException {
        InputStreamReader isReader = null;
        BufferedReader reader = null;
        try {
            isReader = new InputStreamReader(inputStream);
            int DEFAULT_BUFFER_SIZE = 1024;
            // Wraps the stream in a reader buffered at 1024 chars.
            reader = new BufferedReader(isReader, DEFAULT_BUFFER_SIZE);

            return readAll(reader);
        } finally {
            // Both readers are closed whether or not reading throws.
            RuleUtils.closeQuietly(reader);
            RuleUtils.closeQuietly(isReader);
        }
    }

    private static String readAll(Reader reader) throws IOException {
        StringWriter sw = new StringWriter();

        try {
            sw = new StringWriter();
            int DEFAULT_BUFFER_SIZE = 1024;
            char[] buffer = new char[DEFAULT_BUFFER_SIZE];
            int n;
            // read returns -1 only at end of stream; each chunk of n chars is appended until then.
            while ((n = reader.read(buffer)) != -1) {
                sw.write(buffer, 0, n);
            }
            return sw.toString();
        } finally {
            RuleUtils.closeQuietly(reader);
            RuleUtils.closeQuietly(sw);
        }
    }

    private static String prepareBody(final Map<String, String> headerParams,
                                      final JSONObject body) {

        // When the provider asks for plain upload, the JSON goes out unsigned.
        if (RuleManager.getInstance().getDeviceInfo().isPlainUpload()) {
            return body.toString();
        }

        return buildRequestBody(headerParams, body.toString());
    }

    private static void post(final String httpUrl,
                             final Map<String, String> headerParams,
                             final String body, final UploadCallback callback) {
        HttpURLConnection connection = null;
        OutputStream outputStream = null;
        try {
            URL url = new URL(httpUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.setDoOutput(true);
            // The request method and one fixed request property come from decoded constants; the
            // timeouts are 10 s to connect and 30 s to read.
            connection.setRequestMethod(TextDecoder.decode(new byte[]{}, 123));
            connection.setRequestProperty(TextDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 100));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            connection.setUseCaches(false);

            // Caller headers are applied after the fixed property, so a header with the same name
            // replaces it.
            applyHeaders(connection, headerParams);
            connection.connect();
            // An empty or null body skips writing, and the request goes out with no body.
            if (!TextUtils.isEmpty(body)) {
                outputStream = connection.getOutputStream();
                // getBytes encodes with the platform default charset.
                outputStream.write(body.getBytes());
                outputStream.flush();
            }

            // Only HTTP 200 counts; any other code, including other 2xx codes, is a failure.
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream is = connection.getInputStream();
                String response = readResponse(is);
                new StringBuilder(TextDecoder.decode(new byte[]{}, 184)).append(response);
                RuleUtils.onTrace();
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when the field is missing or not numeric, and 0 is treated
                    // as a failure.
                    int result = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 70));
                    if (result == 1) {
                        sCount = 0;
                        callback.onSuccess();
                    } else {
                        sCount++;
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 240)).append(result);
                        RuleUtils.onTrace();
                    }
                } else {
                    sCount++;
                    RuleUtils.onTrace();
                }
            } else {
                sCount++;
                new StringBuilder(StringDecoder.decode(new byte[]{}, 81)).append(responseCode);
                RuleUtils.onTrace();
            }

        } catch (Exception e) {
            sCount++;
            RuleUtils.onError();
        } finally {
            // The connection is released and the output stream closed on every path.
            RuleUtils.disconnect2(connection);
            RuleUtils.closeQuietly(outputStream);
        }
    }

    private static void applyHeaders(final HttpURLConnection connection, final Map<String, String> headerParams) {
        // A null header map or connection leaves the request unchanged.
        if (headerParams == null || connection == null) {
            return;
        }

        for (Map.Entry<String, String> entry : headerParams.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Returns null on a read failure, and post treats that like an empty response; the input
     * stream is closed either way.
     */
    private static String readResponse(InputStream inputStream) {
        try {
            return readStream(inputStream);
        } catch (IOException e) {
            RuleUtils.onError();
            return null;
        } finally {
            RuleUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Only success is reported; failures just raise sCount and have no callback.
     */
    public interface UploadCallback {
        void onSuccess();
    }
}
