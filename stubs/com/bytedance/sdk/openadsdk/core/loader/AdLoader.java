// Stand-in for the ad SDK's template loader (SDK internal, not served): fetches a template's JSON from its address
// off the main thread, keeps it in TemplateCache and hands it on on the main thread.
package com.bytedance.sdk.openadsdk.core.loader;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.core.ugeno.TemplateCache;
import com.bytedance.sdk.openadsdk.core.ugeno.template.UGenoLayoutParams;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AdLoader {
    public interface LoadListener {
        void onSuccess(JSONObject template);

        void onFailure();
    }

    public static void load(final UGenoLayoutParams params, final LoadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject template = fetch(params.getTemplateUrl());
                if (template != null) {
                    TemplateCache.getInstance().put(params.getTemplateId(), params.getTemplateUrl(), template);
                }
                final JSONObject result = template;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.onFailure();
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    private static JSONObject fetch(String address) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
