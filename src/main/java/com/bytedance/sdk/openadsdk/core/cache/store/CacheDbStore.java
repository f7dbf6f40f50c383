/*
 * Stores cache records through ProviderClient calls made with the context from AppContextHolder.
 * put enforces a per-key row limit before inserting: it queries the rows for the key, deletes the
 * first row of that ordered result once the limit is reached, then inserts the new record with its
 * metadata. Both get overloads take a cursor from queryCursor, which builds its query from the
 * CacheQuery's sort mode and global flag. They walk the rows and return the first one that passes
 * their filter, or null. The other methods delete or update rows bound by key, id, query name or
 * the current time.
 */
package com.bytedance.sdk.openadsdk.core.cache.store;

import android.content.ContentValues;
import android.database.Cursor;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.multipro.provider.ProviderClient;
import com.stringguard.codec.secondary.SecondaryStringDecoder;

import java.util.List;

import stringguard.runtime.codec.primary.impl.PrimaryStringDecoder;

/**
 * Holds no fields, so every method gets the context from AppContextHolder again and keeps no state
 * between calls.
 */
public class CacheDbStore implements CacheStore {
    @Override
    public void invalidate(String key) {
        // Rows bound to the key get the Integer 0 in one column; the cast selects the
        // ContentValues.put(String, Integer) overload.
        ContentValues values = new ContentValues();
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 62), (Integer) 0);
        ProviderClient.update(
                AppContextHolder.getContext(),
                SecondaryStringDecoder.decode(new byte[]{}, 201),
                values,
                SecondaryStringDecoder.decode(new byte[]{}, 213),
                new String[]{key}
        );
    }

    @Override
    public void put(
            String key,
            CacheBackend.CacheRecord record,
            boolean flag,
            long timestamp,
            CacheBackend.CacheQuery cacheQuery
    ) {
        // A maxCount of zero or less ends put before any provider call, so nothing is stored, not
        // even the new record.
        if (cacheQuery.maxCount() <= 0) {
            return;
        }
        Cursor cursor = ProviderClient.query(
                AppContextHolder.getContext(),
                SecondaryStringDecoder.decode(new byte[]{}, 158),
                null,
                PrimaryStringDecoder.decode(new byte[]{}, 47),
                new String[]{key},
                null,
                null,
                PrimaryStringDecoder.decode(new byte[]{}, 5)
        );
        // When the query returns null, eviction is skipped but the insert below still runs.
        if (cursor != null) {
            // Once the limit is reached, the first row of the ordered result is evicted.
            if (cacheQuery.maxCount() > 0 && cursor.getCount() >= cacheQuery.maxCount()) {
                // Example: with maxCount 3 and 3 rows for the key, 3 >= 3 deletes one row and the
                // insert brings the count back to 3. Only one row is deleted per call: with 5 rows
                // it goes to 4, then back to 5 after the insert.
                cursor.moveToFirst();
                // The delete binds both the key and this row's value, so it removes only the first
                // row for this key and leaves rows for other keys alone.
                String evictId = cursor.getString(cursor.getColumnIndex(PrimaryStringDecoder.decode(new byte[]{}, 6)));
                ProviderClient.delete(
                        AppContextHolder.getContext(),
                        SecondaryStringDecoder.decode(new byte[]{}, 48),
                        SecondaryStringDecoder.decode(new byte[]{}, 135),
                        new String[]{key, evictId}
                );
            }
            // The cursor is closed before the insert, once the eviction step is done.
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 160), key);
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 29), record.data);
        // The long and int fields are boxed to pick the Long and Integer put overloads, so they
        // are stored as numbers.
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 16), Long.valueOf(record.createdAt));
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 232), record.tag);
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 126), Integer.valueOf(record.type));
        values.put(PrimaryStringDecoder.decode(new byte[]{}, 159), Long.valueOf(record.expiresAt));
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 35), cacheQuery.getName());
        // The boolean is stored as the integer 1 or 0.
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 154), Integer.valueOf(flag ? 1 : 0));
        // The stored time is the caller's timestamp, not the clock at insert.
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 11), Long.valueOf(timestamp));
        ProviderClient.insert(
                AppContextHolder.getContext(),
                SecondaryStringDecoder.decode(new byte[]{}, 156),
                values
        );
    }

    @Override
    public CacheBackend.CacheRecord get(
            String key,
            CacheBackend.CacheQuery cacheQuery,
            long minCreateTime
    ) {
        // For a non-global query this cursor covers only rows bound to the current time and the
        // key; a global query binds neither.
        Cursor cursor = queryCursor(cacheQuery, key);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String value = cursor.getString(
                            cursor.getColumnIndex(
                                    SecondaryStringDecoder.decode(new byte[]{}, 120)
                            )
                    );
                    long createTime = cursor.getLong(
                            cursor.getColumnIndex(
                                    SecondaryStringDecoder.decode(new byte[]{}, 72)
                            )
                    );
                    long expireTime = cursor.getLong(
                            cursor.getColumnIndex(
                                    SecondaryStringDecoder.decode(new byte[]{}, 159)
                            )
                    );
                    // A minCreateTime of zero or less turns the filter off. Example: with
                    // minCreateTime 1000, a row created at 900 is skipped and a row created at
                    // 1200 is returned. The first match in cursor order wins, so the sort mode
                    // chosen in queryCursor decides which record comes back.
                    if (minCreateTime <= 0 || createTime >= minCreateTime) {
                        return new CacheBackend.CacheRecord(
                                value,
                                createTime,
                                expireTime,
                                cursor.getString(
                                        cursor.getColumnIndex(
                                                SecondaryStringDecoder.decode(new byte[]{}, 146)
                                        )
                                )
                        );
                    }
                }
            } finally {
                // The finally block closes the cursor on the early return inside the loop as well
                // as when the loop ends.
                cursor.close();
            }
        }
        // Null means the cursor was null or no row passed the filter.
        return null;
    }

    @Override
    public CacheBackend.CacheRecord get(
            String key,
            CacheBackend.CacheQuery cacheQuery,
            long minCreateTime,
            List<String> list
    ) {
        // Uses the same cursor as the other overload; this one filters by an exclusion list
        // instead of a creation time.
        Cursor cursor = queryCursor(cacheQuery, key);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String extra = cursor.getString(
                            cursor.getColumnIndex(
                                    SecondaryStringDecoder.decode(new byte[]{}, 107)
                            )
                    );
                    // A row is taken when its value is null, when no list is given, or when the
                    // list lacks it. Example: with list ["a", "b"], a row with "a" is skipped and
                    // a row with "c" is returned.
                    if (extra == null || list == null || !list.contains(extra)) {
                        // The value tested against the list becomes the fourth field of the
                        // returned record.
                        return new CacheBackend.CacheRecord(
                                cursor.getString(
                                        cursor.getColumnIndex(
                                                PrimaryStringDecoder.decode(new byte[]{}, 207)
                                        )
                                ),
                                cursor.getLong(
                                        cursor.getColumnIndex(
                                                PrimaryStringDecoder.decode(new byte[]{}, 158)
                                        )
                                ),
                                cursor.getLong(
                                        cursor.getColumnIndex(
                                                SecondaryStringDecoder.decode(new byte[]{}, 176)
                                        )
                                ),
                                extra
                        );
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void remove(String key) {
        // The only argument bound is the key, so the delete is limited by the key alone.
        ProviderClient.delete(
                AppContextHolder.getContext(),
                PrimaryStringDecoder.decode(new byte[]{}, 29),
                SecondaryStringDecoder.decode(new byte[]{}, 92),
                new String[]{key}
        );
    }

    @Override
    public void clear(CacheBackend.CacheQuery cacheQuery) {
        // Binds the query's name, the same value put stores with each row.
        ProviderClient.delete(
                AppContextHolder.getContext(),
                PrimaryStringDecoder.decode(new byte[]{}, 148),
                SecondaryStringDecoder.decode(new byte[]{}, 252),
                new String[]{cacheQuery.getName()}
        );
    }

    @Override
    public void removeInvalid(String key, CacheBackend.CacheQuery cacheQuery) {
        // The time is read once and passed as a string argument, so rows are compared against the
        // moment of this call.
        long now = System.currentTimeMillis();
        // The global branch binds three arguments (the key, one fixed value, then the time), while
        // the other branch binds the key and the time. Each array's order has to match its own
        // selection.
        if (cacheQuery.isGlobal()) {
            ProviderClient.delete(
                    AppContextHolder.getContext(),
                    PrimaryStringDecoder.decode(new byte[]{}, 250),
                    SecondaryStringDecoder.decode(new byte[]{}, 93),
                    new String[]{
                            key,
                            SecondaryStringDecoder.decode(new byte[]{}, 36),
                            String.valueOf(now)
                    }
            );
        } else {
            ProviderClient.delete(
                    AppContextHolder.getContext(),
                    SecondaryStringDecoder.decode(new byte[]{}, 42),
                    SecondaryStringDecoder.decode(new byte[]{}, 7),
                    new String[]{key, String.valueOf(now)}
            );
        }
    }

    @Override
    public void removeByTag(String key, String id) {
        // Both the key and the id are bound.
        ProviderClient.delete(
                AppContextHolder.getContext(),
                PrimaryStringDecoder.decode(new byte[]{}, 201),
                SecondaryStringDecoder.decode(new byte[]{}, 104),
                new String[]{key, id}
        );
    }

    @Override
    public void setEnabledByTag(String key, String id, boolean flag) {
        ContentValues values = new ContentValues();
        // The flag goes in as a Boolean rather than the 1 or 0 that put writes for its flag.
        values.put(SecondaryStringDecoder.decode(new byte[]{}, 84), Boolean.valueOf(flag));
        ProviderClient.update(
                AppContextHolder.getContext(),
                PrimaryStringDecoder.decode(new byte[]{}, 150),
                values,
                SecondaryStringDecoder.decode(new byte[]{}, 97),
                new String[]{key, id}
        );
    }

    /**
     * Six queries are possible: three sort cases, each with a global and a non-global form. The
     * global forms pass an empty argument array, so neither the key nor the time limits them. The
     * non-global forms bind the time first and then the key, and that order has to match their
     * selections. Whatever ProviderClient returns, null included, goes straight back to the
     * caller.
     */
    private Cursor queryCursor(CacheBackend.CacheQuery cacheQuery, String key) {
        Cursor cursor;
        // Only the non-global queries use this time.
        long now = System.currentTimeMillis();
        // ASCENDING and DESCENDING each pass their own final argument, which sets the row order
        // the get methods walk. Any other mode falls to the default branch.
        switch (cacheQuery.getSortMode()) {
            case ASCENDING:
                cursor = cacheQuery.isGlobal()
                        ? ProviderClient.query(
                        AppContextHolder.getContext(),
                        PrimaryStringDecoder.decode(new byte[]{}, 160),
                        null,
                        PrimaryStringDecoder.decode(new byte[]{}, 113),
                        new String[0],
                        null,
                        null,
                        SecondaryStringDecoder.decode(new byte[]{}, 56)
                )
                        : ProviderClient.query(
                        AppContextHolder.getContext(),
                        SecondaryStringDecoder.decode(new byte[]{}, 81),
                        null,
                        SecondaryStringDecoder.decode(new byte[]{}, 47),
                        new String[]{String.valueOf(now), key},
                        null,
                        null,
                        PrimaryStringDecoder.decode(new byte[]{}, 3)
                );
                break;
            case DESCENDING:
                cursor = cacheQuery.isGlobal()
                        ? ProviderClient.query(
                        AppContextHolder.getContext(),
                        PrimaryStringDecoder.decode(new byte[]{}, 86),
                        null,
                        SecondaryStringDecoder.decode(new byte[]{}, 201),
                        new String[0],
                        null,
                        null,
                        PrimaryStringDecoder.decode(new byte[]{}, 72)
                )
                        : ProviderClient.query(
                        AppContextHolder.getContext(),
                        SecondaryStringDecoder.decode(new byte[]{}, 91),
                        null,
                        SecondaryStringDecoder.decode(new byte[]{}, 43),
                        new String[]{String.valueOf(now), key},
                        null,
                        null,
                        PrimaryStringDecoder.decode(new byte[]{}, 11)
                );
                break;
            default:
                // Unlike the two cases above, both default queries pass null as their final
                // argument.
                cursor = cacheQuery.isGlobal()
                        ? ProviderClient.query(
                        AppContextHolder.getContext(),
                        PrimaryStringDecoder.decode(new byte[]{}, 25),
                        null,
                        PrimaryStringDecoder.decode(new byte[]{}, 246),
                        new String[0],
                        null,
                        null,
                        null
                )
                        : ProviderClient.query(
                        AppContextHolder.getContext(),
                        PrimaryStringDecoder.decode(new byte[]{}, 10),
                        null,
                        PrimaryStringDecoder.decode(new byte[]{}, 255),
                        new String[]{String.valueOf(now), key},
                        null,
                        null,
                        null
                );
                break;
        }
        // Each branch assigns the cursor before its break, so it is always set at this point.
        return cursor;
    }
}
