// Stand-in for the disk LRU cache of the Kuaishou ad SDK (com.kwad), which is not served:
// it hands on to Glide's served DiskLruCache (one value a key).
package com.kwad.sdk.core.diskcache.io;

import java.io.File;
import java.io.IOException;

public final class DiskLruCache {
    private final com.bumptech.glide.disklrucache.DiskLruCache cache;

    private DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache cache) {
        this.cache = cache;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        return new DiskLruCache(com.bumptech.glide.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    /** The file of the key's first value, or null when the key holds none. */
    public File getFile(String key) throws IOException {
        com.bumptech.glide.disklrucache.DiskLruCache.Value value = cache.get(key);
        return value == null ? null : value.getFile(0);
    }

    /** An editor for the key, or null while another edit is in progress. */
    public com.bumptech.glide.disklrucache.DiskLruCache.Editor edit(String key) throws IOException {
        return cache.edit(key);
    }

    public boolean remove(String key) throws IOException {
        return cache.remove(key);
    }

    public void delete() throws IOException {
        cache.delete();
    }
}
