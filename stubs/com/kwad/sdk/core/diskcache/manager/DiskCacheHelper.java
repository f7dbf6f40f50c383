// Stand-in for the disk cache helpers of the Kuaishou ad SDK (com.kwad), which is not served:
// it downloads a url into the cache entry of a key through ProxyDownloader.
package com.kwad.sdk.core.diskcache.manager;

import com.bumptech.glide.disklrucache.DiskLruCache.Editor;
import com.kwad.sdk.core.diskcache.io.DiskLruCache;
import com.kwad.sdk.core.network.http.ProxyDownloader;
import com.kwad.sdk.core.network.http.ProxyDownloader.DownloadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class DiskCacheHelper {
    private DiskCacheHelper() {
    }

    static File getFile(DiskLruCache cache, String key) {
        try {
            return cache.getFile(key);
        } catch (IOException e) {
            return null;
        }
    }

    static boolean download(DiskLruCache cache, String url, String key, DownloadResult result) {
        try {
            Editor editor = cache.edit(key);
            if (editor == null) {
                return false;
            }
            boolean ok;
            try (OutputStream out = new FileOutputStream(editor.getFile(0))) {
                ok = ProxyDownloader.download(url, out, result, -1L, false, null);
            }
            if (ok) {
                editor.commit();
            } else {
                editor.abort();
            }
            return ok;
        } catch (IOException e) {
            result.msg = e.getMessage();
            return false;
        }
    }

    static void prefetch(DiskLruCache cache, String url, String key) {
        if (getFile(cache, key) == null) {
            download(cache, url, key, new DownloadResult());
        }
    }
}
