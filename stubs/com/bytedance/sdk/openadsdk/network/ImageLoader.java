// Stand-in for the ad SDK's image pipeline (not served): fetches an image's bytes from its address on a background
// thread and hands them to the caller's callback.
package com.bytedance.sdk.openadsdk.network;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final String url;

    private ImageLoader(String url) {
        this.url = url;
    }

    public static ImageLoader from(String url) {
        return new ImageLoader(url);
    }

    public void fetch(final ImageCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int code = connection.getResponseCode();
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onFailed(code, connection.getResponseMessage(), null);
                        return;
                    }
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    final byte[] data = out.toByteArray();
                    callback.onSuccess(new ImageResponse() {
                        @Override
                        public Object getData() {
                            return data;
                        }
                    });
                } catch (Exception e) {
                    callback.onFailed(-1, e.getMessage(), e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
