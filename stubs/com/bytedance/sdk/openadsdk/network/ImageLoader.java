// Stand-in for the ad SDK's image pipeline (not served): fetches an image from its address on a background thread,
// decodes it in the pixel format asked for and hands the bitmap to the caller's callback.
package com.bytedance.sdk.openadsdk.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final String url;
    private Bitmap.Config config = Bitmap.Config.ARGB_8888;
    private int mode;

    private ImageLoader(String url) {
        this.url = url;
    }

    public static ImageLoader from(String url) {
        return new ImageLoader(url);
    }

    public ImageLoader config(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageLoader mode(int mode) {
        this.mode = mode;
        return this;
    }

    public void fetch(ImageCallback callback) {
        load(callback, Thread.NORM_PRIORITY);
    }

    public void load(final ImageCallback callback, final int priority) {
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
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = config;
                    final Bitmap bitmap;
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    }
                    if (bitmap == null) {
                        callback.onFailed(code, "not an image", null);
                        return;
                    }
                    callback.onSuccess(new ImageResponse() {
                        @Override
                        public Object getData() {
                            return bitmap;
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
