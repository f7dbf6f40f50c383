/*
 * Holds the ad cache settings for one placement: a strategy, a maximum count, a lifetime in
 * seconds and an on/off switch. It converts them between three forms: the server's ad response, a
 * database cursor row and ContentValues for writing. forPosId looks up a placement's stored row
 * through CacheStore and falls back to one shared default instance when none exists, so callers
 * always get a non-null config. The default has strategy 0, size 1, 1800 seconds and caching off,
 * and isDefault tells it apart by identity.
 */
package com.kwad.components.core.cache;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class CacheConfig implements CacheRow {

    /**
     * Lazily created shared fallback from getDefault; volatile so the double-checked creation
     * publishes a fully built object to other threads.
     */
    private static volatile CacheConfig sInstance;

    @Nullable
    private String posId;
    private int cacheStrategy = 0;

    /**
     * These starting values matter only for the getDefault instance, because fromTemplate and
     * parseCursor overwrite every field.
     */
    private int cacheSize = 1;
    private long cacheSeconds = 1800; // 30分钟
    private boolean enable = false;

    private CacheConfig() {
    }

    private CacheConfig(long posId) {
        this.posId = String.valueOf(posId);
    }

    /**
     * Reads every remaining row from the cursor's current position without closing it; a row that
     * throws while parsing is logged and skipped, so the list can be shorter than the row count. A
     * null cursor gives null and an empty one an empty list.
     */
    public static synchronized List<CacheConfig> listFromCursor(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        List<CacheConfig> List = new ArrayList<>();

        while (cursor.moveToNext()) {
            try {
                CacheConfig item = parseCursor(cursor);
                List.add(item);
            } catch (Exception e) {
                Logger2.printStackTrace(e);
            }
        }
        return List;
    }

    /**
     * All values come straight from the ad's base info, and the switch counts as on only when it
     * equals exactly 1; the AdInfoHelper result is used without a null check.
     */
    public static CacheConfig fromTemplate(AdTemplate template) {
        if (template == null) {
            return null;
        }

        long posId = template.posId;
        AdInfo info = com.kwad.sdk.core.response.adinfo.AdInfoHelper.getAdInfo(template);
        CacheConfig config = new CacheConfig(posId);
        config.cacheStrategy = info.adBaseInfo.adCacheStrategy;
        config.cacheSeconds = info.adBaseInfo.adCacheSecond;
        config.cacheSize = info.adBaseInfo.adCacheSize;
        config.enable = info.adBaseInfo.adCacheSwitch == 1;
        return config;
    }

    private synchronized static CacheConfig parseCursor(Cursor cursor) {
        // If a named column is absent, getColumnIndex returns -1 and the getter throws, which
        // listFromCursor catches for that row alone.
        String posId = cursor.getString(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 234)));
        int strategy = cursor.getInt(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 181)));
        int size = cursor.getInt(cursor.getColumnIndex(oo0oOoOO.oo0oOoOO(new byte[]{}, 206)));
        long second = cursor.getLong(cursor.getColumnIndex(oo0oOoOO.oo0oOoOO(new byte[]{}, 130)));
        boolean enable = cursor.getInt(cursor.getColumnIndex(OO.oo0oOoOO(new byte[]{}, 24))) == 1;

        CacheConfig config = new CacheConfig();
        config.posId = posId;
        config.cacheStrategy = strategy;
        config.cacheSize = size;
        config.cacheSeconds = second;
        config.enable = enable;

        return config;
    }

    /**
     * Marked for a worker thread because it may query the store; when CacheStore has no instance
     * or no row for this placement, the shared default comes back.
     */
    @WorkerThread
    @NonNull
    public static CacheConfig forPosId(long posId) {
        CacheConfig configEntry = null;
        if (CacheStore.getInstance() != null) {
            configEntry = CacheStore.getInstance().findEntry(String.valueOf(posId));
        }
        if (configEntry == null) {
            configEntry = CacheConfig.getDefault();
        }
        return configEntry;
    }

    @NonNull
    private static CacheConfig getDefault() {
        if (sInstance == null) {
            synchronized (CacheConfig.class) {
                if (sInstance == null) {
                    sInstance = new CacheConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * CacheConfig does not override equals, so this is an identity check: a stored config whose
     * values match the default still reports false.
     */
    public final boolean isDefault() {
        return this.equals(getDefault());
    }

    public final boolean isEnable() {
        return enable;
    }

    public final String getPosId() {
        return posId;
    }

    public final int getCacheStrategy() {
        return cacheStrategy;
    }

    public final int getCacheSize() {
        return cacheSize;
    }

    public final long getCacheSeconds() {
        return cacheSeconds;
    }

    @Override
    public final ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        v.put(OO.oo0oOoOO(new byte[]{}, 154), posId);
        v.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 117), cacheStrategy);
        v.put(OO.oo0oOoOO(new byte[]{}, 11), cacheSize);
        v.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 227), cacheSeconds);
        // enable is written as 1 or 0 so that parseCursor's == 1 test reads it back unchanged.
        v.put(OO.oo0oOoOO(new byte[]{}, 163), enable ? 1 : 0);
        return v;
    }
}
