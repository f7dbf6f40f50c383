/*
 * Sends one file and optional text fields as a multipart body over HTTPS, then reports the
 * server's reply through UploadCallback. upload opens the connection, applies the caller's headers
 * and a boundary header, and installs a socket factory built from the platform's default trust
 * manager. It then writes the file part, each usable field through writeFormField, and a closing
 * boundary, and finally passes the connection to readResponse. Any Throwable along the way is
 * logged and reported as onFailure(-1, message). The connection is disconnected and the stream is
 * closed in the finally block, whether or not the upload succeeded.
 */
package com.bytedance.sdk.openadsdk.upload;

import com.guard.strings.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.platform.FileUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import guard.runtime.support.RuntimeHelper;
import guard.runtime.text.TextDecoder;

/**
 * 多部分文件上传器
 * 只需要 HttpURLConnection 作为底层实现
 */
public class MultipartUploader {

    /**
     * Initialises the context with only the given trust manager, leaving key managers and the
     * random source at their defaults (null). Any failure is rethrown as a RuntimeException, which
     * upload's catch turns into onFailure(-1, ...).
     */
    private static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, 111));
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (Throwable e) {
            throw new RuntimeException(TextDecoder.decode(new byte[]{}, 75), e);
        }
    }

    /**
     * Builds trust from the system default keystore, because init is given a null KeyStore. On an
     * unexpected result or any exception, it logs the problem and returns null instead of
     * throwing.
     */
    private static X509TrustManager createTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // For example, two managers, or one manager that is not an X509TrustManager, throw
            // here with the array contents appended to the message. The catch below then returns
            // null.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(TextDecoder.decode(new byte[]{}, 19)
                        + Arrays.toString(trustManagers));
            }

            return (X509TrustManager) trustManagers[0];
        } catch (Throwable e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 178), e);
            return null;
        }
    }

    public void upload(String url,
                       File file,
                       Map<String, String> params,
                       UploadCallback callback,
                       Map<String, String> header) {
        // Declared outside the try so that finally can disconnect and close even when writing
        // fails partway through.
        HttpsURLConnection conn = null;
        DataOutputStream out = null;

        try {
            // 建立连接
            conn = (HttpsURLConnection) new URL(url).openConnection();
            // The read timeout is 20000 ms and the connect timeout is 10000 ms.
            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 80));
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // A new random UUID is used for each upload, and every part separator below embeds it.
            String boundary = UUID.randomUUID().toString();

            // Caller headers are applied first, so the header set next, whose value ends with the
            // boundary, replaces any caller header of the same name.
            if (header != null) {
                for (Map.Entry<String, String> entry : header.entrySet()) {
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }

            conn.setRequestProperty(TextDecoder.decode(new byte[]{}, 137),
                    TextDecoder.decode(new byte[]{}, 150) + boundary);

            // The socket factory has to be set before connect() for it to apply to this
            // connection.
            conn.setSSLSocketFactory(createSslSocketFactory(createTrustManager()));

            // 开始写入数据
            conn.connect();
            // The part header written next embeds the boundary, file.getName() and file.length().
            out = new DataOutputStream(conn.getOutputStream());

            // 写入文件部分
            out.writeBytes(TextDecoder.decode(new byte[]{}, 61) + boundary
                    + StringDecoder.decode(new byte[]{}, 32) + file.getName()
                    + StringDecoder.decode(new byte[]{}, 238) + file.length()
                    + StringDecoder.decode(new byte[]{}, 185));
            // The header text is flushed before FileUtils.writeFileToStream streams the raw file
            // bytes.
            out.flush();

            // 写入文件内容
            FileUtils.writeFileToStream(out, file);

            // This text closes the file part before any form fields are written.
            out.writeBytes(TextDecoder.decode(new byte[]{}, 126));

            // 添加参数（如果有）
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    // Entries with a null key or value are skipped, so a map that holds only such
                    // entries sends just the file part.
                    if (value == null || key == null) {
                        continue;
                    }

                    writeFormField(out, key, value, boundary);
                }
            }


            // 结束边界
            out.writeBytes(StringDecoder.decode(new byte[]{}, 142) + boundary
                    + TextDecoder.decode(new byte[]{}, 24));
            // The closing boundary is flushed and the stream is closed before the response is
            // read. The later closeQuietly in finally then sees a stream that is already closed.
            out.flush();
            out.close();

            // 获取响应
            readResponse(conn, callback);

        } catch (Throwable e) {
            // This also catches failures raised inside readResponse. The code passed is -1, and
            // e.getMessage() may be null.
            LogUtils.error(StringDecoder.decode(new byte[]{}, 82), e);
            if (callback != null) {
                callback.onFailure(-1, e.getMessage());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            FileUtils.closeQuietly(out);
        }
    }

    /**
     * 上传结果回调
     */
    public interface UploadCallback {
        /**
         * Receives the response body, with its lines joined.
         */
        void onSuccess(String response);

        /**
         * Receives either the HTTP status with the body, or -1 with an exception message.
         */
        void onFailure(int code, String message);
    }

    /**
     * Builds one field part as a single string from the boundary, key, paramValue.length() and
     * value. DataOutputStream.writeBytes writes only the low byte of each char.
     */
    private void writeFormField(DataOutputStream out, String paramKey, String paramValue, String boundary) throws IOException {
        final StringBuilder sb = new StringBuilder(TextDecoder.decode(new byte[]{}, 148));
        sb.append(boundary);
        RuntimeHelper.appendDecoded(new byte[]{}, 70, sb, paramKey);
        sb.append(TextDecoder.decode(new byte[]{}, 49));
        sb.append(paramValue.length());
        RuntimeHelper.appendDecoded(new byte[]{}, 20, sb, paramValue);
        out.writeBytes(sb.append(TextDecoder.decode(new byte[]{}, 222)).toString());
    }

    private void readResponse(HttpURLConnection conn, UploadCallback callback) throws IOException {
        // The status is read before the body. HttpURLConnection.getInputStream throws for error
        // statuses, and that IOException reaches upload's catch as onFailure(-1, ...).
        int responseCode = conn.getResponseCode();
        InputStream responseStream = conn.getInputStream();
        BufferedReader reader = new BufferedReader(new InputStreamReader(responseStream));

        StringBuilder response = new StringBuilder();
        String line;
        // readLine strips line terminators, so a body of "a\nb" is delivered as "ab".
        while ((line = reader.readLine()) != null) {
            response.append(line);
        }

        // Only exactly 200 counts as success. For example, a 201 reply is reported as
        // onFailure(201, body).
        if (responseCode == 200) {
            if (callback != null) {
                callback.onSuccess(response.toString());
            }
        } else {
            if (callback != null) {
                callback.onFailure(responseCode, response.toString());
            }
        }
    }
}
