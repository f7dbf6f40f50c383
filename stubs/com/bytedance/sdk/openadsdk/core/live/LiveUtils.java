// Stand-in for the ad SDK's live-room URL helpers (not in the tree): query parameters of a live room's URI.
package com.bytedance.sdk.openadsdk.core.live;

import android.net.Uri;

import java.util.Map;

public class LiveUtils {
    public static Uri appendParams(Uri uri, Map<String, String> params) {
        if (uri == null || params == null) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    public static String getQueryParam(Uri uri, String name) {
        if (uri == null || name == null) {
            return null;
        }
        try {
            return uri.getQueryParameter(name);
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
