// Stand-in for the default HTTP client of the Kuaishou ad SDK (com.kwad), which is not served:
// a plain HttpURLConnection download.
package com.kwad.sdk.core.network.proxy;

import com.kwad.sdk.export.proxy.AdHttpProxy;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DefaultAdHttpProxy implements AdHttpProxy {
    @Override
    public void downloadUrlToStream(String url, OutputStream outputStream, long byteLimit, boolean altHeaders,
                                    AdHttpResponseListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            long length = connection.getContentLengthLong();
            if (listener != null) {
                listener.onResponseStart();
            }
            byte[] buffer = new byte[8192];
            long read = 0;
            try (InputStream in = connection.getInputStream()) {
                int n;
                while ((byteLimit <= 0 || read < byteLimit) && (n = in.read(buffer)) != -1) {
                    if (byteLimit > 0) {
                        n = (int) Math.min(n, byteLimit - read);
                    }
                    outputStream.write(buffer, 0, n);
                    read += n;
                    if (listener != null && listener.onResponseProgress(read, length)) {
                        break;
                    }
                }
            }
            outputStream.flush();
            if (listener != null) {
                listener.onResponseEnd();
            }
        } finally {
            connection.disconnect();
        }
    }
}
