// Stand-in for the download records of the Kuaishou ad SDK (com.kwad), which is not served: a
// download's parameters under its file path or package, and the ad that a download came from (which
// the SDK's download start records; it never runs here, so there are none).
package com.kwad.sdk.core;

import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DownloadCache {
    private static final DownloadCache INSTANCE = new DownloadCache();
    private final Map<String, DownloadParams> params = new ConcurrentHashMap<>();

    private DownloadCache() {
    }

    public static DownloadCache getInstance() {
        return INSTANCE;
    }

    public DownloadParams getParams(String key) {
        return key == null ? null : params.get(key);
    }

    public void putParams(String key, DownloadParams downloadParams) {
        if (key != null && downloadParams != null) {
            params.put(key, downloadParams);
        }
    }

    public void removeParams(String key) {
        if (key != null) {
            params.remove(key);
        }
    }

    public AdTemplate getAdTemplate(String downloadId) {
        return null;
    }
}
