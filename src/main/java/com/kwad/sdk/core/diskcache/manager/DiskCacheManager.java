/*
 * Holds one lazily opened DiskLruCache for the process and routes caching, lookup, prefetch and
 * removal through it. Keys come from CacheKeys applied to URLs or to caller-supplied strings. Each
 * public instance method first calls ensureInit, which tries to open the cache with the
 * application context from ServiceProvider until an attempt succeeds; while the cache stays
 * unopened, the methods return false or null or do nothing. Downloads and prefetches go to
 * DiskCacheHelper, and a download counts as cached only if the resulting cache file exists.
 */
package com.kwad.sdk.core.diskcache.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.strings.codec.impl.StringDecoder;
import com.kwad.sdk.core.diskcache.io.DiskLruCache;
import com.kwad.sdk.core.network.http.ProxyDownloader.DownloadResult;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppInfoService;
import com.kwad.sdk.utils.ArgChecker;
import com.kwad.sdk.utils.LayerParser;

import java.io.File;
import java.io.IOException;

public final class DiskCacheManager {
    private DiskLruCache diskCache;

    /**
     * Public route to the private constructor for InstanceHolder; the byte argument is unused.
     */
    public DiskCacheManager(byte ignored) {
        this();
    }

    /**
     * The instance is created once, by class initialization of InstanceHolder on the first call.
     */
    public static DiskCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // Returns true when the cache could not be opened
    private boolean ensureInit() {
        // Retries opening on every call until it succeeds, because init leaves diskCache null
        // after a failure or a null context.
        init(ServiceProvider.get(AppInfoService.class).getContext());
        return this.diskCache == null;
    }

    @Nullable
    private File getCacheFile(String key) {
        // Takes an already derived cache key, not a URL; an empty key yields null.
        if (ensureInit() || TextUtils.isEmpty(key)) {
            return null;
        }
        return DiskCacheHelper.getFile(this.diskCache, key);
    }

    /**
     * Synchronized, so concurrent first calls open the cache only once; any Throwable from open is
     * swallowed and leaves diskCache null. The numeric arguments are 1, 1 and 209715200, which is
     * 200 × 1024 × 1024.
     */
    private synchronized void init(Context context) {
        if (this.diskCache == null && context != null) {
            try {
                this.diskCache = DiskLruCache.open(LayerParser.getCacheDir(context), 1, 1, 209715200L);
            } catch (Throwable ignored) {
            }
        }
    }

    public final boolean cacheResponse(String url, DownloadResult downloadResult) {
        if (ensureInit() || TextUtils.isEmpty(url)) {
            return false;
        }
        String cacheKey = CacheKeys.toKey(url);
        if (!DiskCacheHelper.download(this.diskCache, url, cacheKey, downloadResult)) {
            return false;
        }
        // Looks the entry up again by the derived key, so true means a file is actually on disk
        // after the helper reports success.
        File cacheFile = getCacheFile(cacheKey);
        return cacheFile != null && cacheFile.exists();
    }

    /**
     * Downloads from url but stores under CacheKeys.toKey(key) instead of the URL's key; only url
     * is checked for emptiness here.
     */
    public final boolean cacheResponseWithKey(String url, @NonNull String key, DownloadResult downloadResult) {
        if (ensureInit() || TextUtils.isEmpty(url)) {
            return false;
        }
        String cacheKey = CacheKeys.toKey(key);
        if (!DiskCacheHelper.download(this.diskCache, url, cacheKey, downloadResult)) {
            return false;
        }
        File cacheFile = getCacheFile(cacheKey);
        return cacheFile != null && cacheFile.exists();
    }

    @Nullable
    public final File getCacheFileForUrl(String url) {
        if (ensureInit() || TextUtils.isEmpty(url)) {
            return null;
        }
        return getCacheFile(CacheKeys.toKey(url));
    }

    /**
     * Errors from deleting are swallowed.
     */
    public final void delete() {
        if (ensureInit()) {
            return;
        }
        try {
            this.diskCache.delete();
        } catch (IOException ignored) {
        }
    }

    public final void prefetch(String url) {
        if (ensureInit() || TextUtils.isEmpty(url)) {
            return;
        }
        DiskCacheHelper.prefetch(this.diskCache, url, CacheKeys.toKey(url));
    }

    /**
     * Returns the cache's own result for the derived key; false when the cache is unavailable or
     * removal throws IOException.
     */
    public final boolean remove(String url) {
        if (ensureInit()) {
            return false;
        }
        try {
            ArgChecker.check(url, StringDecoder.decode(new byte[0], 162));
            return this.diskCache.remove(CacheKeys.toKey(url));
        } catch (IOException ignored) {
            return false;
        }
    }

    public static final class InstanceHolder {
        public static final DiskCacheManager INSTANCE = new DiskCacheManager((byte) 0);
    }

    private DiskCacheManager() {
    }
}
