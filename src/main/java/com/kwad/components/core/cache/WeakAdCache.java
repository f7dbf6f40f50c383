/*
 * Tracks which cached ads are still held by live objects, keyed by placement id and ad id, without
 * keeping those objects alive. add registers an AdTemplateHolder under its template's key and
 * remove drops a key. isCached reports whether a CacheRecord's key still points to an object the
 * garbage collector has not cleared. The map is a ConcurrentHashMap, so these calls may come from
 * different threads.
 */
package com.kwad.components.core.cache;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.internal.api.AdTemplateHolder;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

import app.util.text.helper.oo0oOoOO;

public class WeakAdCache {
    private static volatile WeakAdCache sInstance;

    /**
     * Values are weak references, so an entry whose holder was collected stays in the map with an
     * empty reference until remove is called; isCached treats it as absent.
     */
    private ConcurrentHashMap<String, WeakReference<Object>> entries = new ConcurrentHashMap<>();

    /**
     * Joins the placement id and then the ad id through a helper; buildRecordKey has to yield the
     * same string for the matching record, or isCached never finds it.
     */
    private static String buildKey(AdTemplate template) {
        long posId = com.kwad.sdk.core.response.adinfo.AdInfoHelper.getPosId(template);
        long adId = com.kwad.sdk.core.response.adinfo.AdInfoHelper.getAdId(template);
        StringBuilder builder = new StringBuilder().append(posId);
        return oo0oOoOO.ooOoo0(new byte[]{95}, 41, builder, adId);
    }

    private static String buildRecordKey(CacheRecord record) {
        String posId = record.getPosId();
        String adId = record.getAdId();
        StringBuilder builder = oo0oOoOO.o000Oo0(posId);
        return oo0oOoOO.o0oo000O(new byte[]{31}, 201, builder, adId);
    }

    @NonNull
    public static WeakAdCache getInstance() {
        if (sInstance == null) {
            synchronized (WeakAdCache.class) {
                if (sInstance == null) {
                    sInstance = new WeakAdCache();
                }
            }
        }
        return sInstance;
    }

    public final boolean isCached(CacheRecord record) {
        String key = buildRecordKey(record);
        String suffix = OO.oo0oOoOO(new byte[]{}, 241);
        oo0oOoOO.oOO0O0o(new StringBuilder(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 84)), key, suffix);
        if (!entries.containsKey(key)) {
            return false;
        }
        // Another thread may remove the key between containsKey and get, so the reference is
        // checked for null.
        WeakReference<Object> reference = entries.get(key);
        boolean inUse = false;
        if (reference != null) {
            inUse = reference.get() != null;
        }
        if (inUse) {
            Logger2.d(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 106),
                    new StringBuilder(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 163))
                            .append(reference.get()).toString());
        }

        return inUse;
    }

    /**
     * Objects that are not an AdTemplateHolder are ignored, and adding a second holder with the
     * same key replaces the earlier reference.
     */
    public final void add(Object adData) {
        if (adData instanceof AdTemplateHolder) {
            String key = buildKey(((AdTemplateHolder) adData).getAdTemplate());
            entries.put(key, new WeakReference<>(adData));
        }
    }

    public final void remove(AdTemplate template) {
        String key = buildKey(template);
        entries.remove(key);
    }

}
