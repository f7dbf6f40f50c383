// Stand-in for the web card's data request of the Kuaishou ad SDK (com.kwad), which is not served:
// fetches the URL that the page names, with its method and parameters, off the UI thread, and
// answers on the UI thread.
package com.kwad.sdk.core.webview.request;

import android.text.TextUtils;

import com.kwad.sdk.core.webview.handler.GetDataHandler;
import com.kwad.sdk.utils.ThreadPool;
import com.kwad.sdk.utils.UiThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class WebCardRequest {
    public interface ResponseCallback {
        void onError(int code, String message);

        void onSuccess(WebCardGetDataResponse response);
    }

    public void request(final GetDataHandler.GetDataParams params, final ResponseCallback callback) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = fetch(params);
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new WebCardGetDataResponse(body));
                        }
                    });
                } catch (final Exception e) {
                    UiThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(-1, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        });
    }

    private static String fetch(GetDataHandler.GetDataParams params) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(params.url).openConnection();
        try {
            String method = TextUtils.isEmpty(params.method) ? "GET" : params.method.toUpperCase();
            connection.setRequestMethod(method);
            if ("POST".equals(method) && params.params != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.params.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    buffer.write(chunk, 0, n);
                }
                return buffer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
