/*
 * Sends one HTTPS request and parses a JSON object from the response body, optionally over a given
 * Android Network. Whether postData is empty picks one of two request methods, and only a
 * non-empty body is written. Every failure yields null instead of an exception. This covers a cast
 * failure when the URL does not open an HttpsURLConnection, an I/O error, a non-200 status and
 * malformed JSON.
 */
package com.bytedance.sdk.openadsdk.core.crypto;

import android.net.Network;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.platform.FileUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONObject;

public class HttpRequester {
    public static JSONObject requestJson(Network network, String url, String postData) {
        if (url == null) {
            return null;
        } else {
            HttpsURLConnection connection = null;
            InputStream is = null;
            OutputStream os = null;
            JSONObject result = null;

            try {
                URL urlObj = new URL(url);
                // A null network uses the default route. Otherwise the connection is opened
                // through that Network, so traffic goes over it even when another network is the
                // default.
                if (network == null) {
                    connection = (HttpsURLConnection) urlObj.openConnection();
                } else {
                    connection = (HttpsURLConnection) network.openConnection(urlObj);
                }

                if (connection != null) {
                    connection.setConnectTimeout(10000); // 连接超时10秒
                    connection.setReadTimeout(10000); // 读取超时10秒
                    connection.setDoInput(true);
                    connection.setDefaultUseCaches(false);

                    if (TextUtils.isEmpty(postData)) {
                        // 无请求体时不写入body
                        connection.setRequestMethod(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
                        }, 106));
                    } else {
                        connection.setRequestMethod(StringDecoder.decode(new byte[]{
                        }, 156));
                        // 允许写入请求体
                        connection.setDoOutput(true);
                        // 获取输出流并写入请求体
                        os = connection.getOutputStream();
                        // getBytes encodes the body with the platform default charset. The body
                        // must be fully written before connect and getResponseCode run.
                        os.write(postData.getBytes());
                        os.flush();
                    }

                    connection.connect();

                    // 检查响应状态码
                    int responseCode = connection.getResponseCode();
                    // Only status 200 is read. Any other code, including other 2xx codes, leaves
                    // result null.
                    if (responseCode == HttpsURLConnection.HTTP_OK) {
                        // 读取响应内容
                        is = connection.getInputStream();
                        // Reads in 2048-byte chunks until read returns -1 (or 0), decoding each
                        // chunk as UTF-8 and appending it.
                        byte[] buffer = new byte[2048];
                        StringBuilder response = new StringBuilder();
                        int len = 0;
                        while ((len = is.read(buffer)) > 0) {
                            response.append(new String(buffer, 0, len, StandardCharsets.UTF_8));
                        }
                        // 解析JSON响应
                        result = new JSONObject(response.toString());
                    }
                }
            } catch (Throwable e) { // do nothing
            } finally {
                // 确保资源被关闭
                if (connection != null) {
                    // Runs on every path, including after a caught exception. A stream that was
                    // never opened is still null when it reaches closeQuietly.
                    connection.disconnect();
                }
                FileUtils.closeQuietly(os);
                FileUtils.closeQuietly(is);
            }

            return result;
        }
    }
}
