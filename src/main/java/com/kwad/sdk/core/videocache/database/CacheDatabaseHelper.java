/*
 * Stores cache entries (the url, timestamp and mimeType fields of CacheEntry) in a version-1
 * SQLite database and reads them back by URL through the CacheStore put and get methods. put calls
 * get first to choose between an update keyed on the URL and a fresh insert. Writes turn an entry
 * into ContentValues with toContentValues, and reads rebuild it from a cursor row with
 * cursorToEntry. onCreate builds the schema with one SQL statement, and onUpgrade refuses any
 * version change.
 */
package com.kwad.sdk.core.videocache.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.app.strings.cipher.StringCipher;
import com.kwad.sdk.core.videocache.CacheEntry;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.utils.Checks;

import app.util.codec.helper.strings.StringDecoder;

public final class CacheDatabaseHelper extends SQLiteOpenHelper implements CacheStore {
    /**
     * An empty projection makes Android's query builder select every column, and cursorToEntry
     * then finds the three it needs by name.
     */
    private static final String[] projectionColumns = {};

    public CacheDatabaseHelper(Context appContext) {
        // The super call has to come first, so the context is checked for null only after
        // SQLiteOpenHelper has already received it.
        super(appContext, StringDecoder.decode(new byte[]{}, 13), null, 1);
        Checks.checkNotNull(appContext);
    }

    /**
     * Each column is looked up with getColumnIndexOrThrow, so a row that lacks one of the three
     * names throws instead of yielding a partial entry.
     */
    private static CacheEntry cursorToEntry(Cursor cursor) {
        return new CacheEntry(cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 127))),
                cursor.getLong(cursor.getColumnIndexOrThrow(StringCipher.decode(new byte[]{}, 205))),
                cursor.getString(cursor.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, 58))));
    }

    /**
     * The timestamp is boxed into a Long so ContentValues stores it as an integer column value
     * rather than as text.
     */
    private static ContentValues toContentValues(CacheEntry cacheEntry) {
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode(new byte[]{}, 116), cacheEntry.url);
        values.put(StringDecoder.decode(new byte[]{}, 209), Long.valueOf(cacheEntry.timestamp));
        values.put(StringCipher.decode(new byte[]{}, 153), cacheEntry.mimeType);
        return values;
    }

    @Override
    public final void put(String url, CacheEntry entry) {
        Checks.checkAllNotNull(url, entry);
        // Whether the row exists is decided by a full read through get, which also rejects an
        // empty url before any write happens.
        boolean exists = get(url) != null;
        ContentValues values = toContentValues(entry);
        if (exists) {
            // The URL goes in as a selection argument, not into the SQL text, so the update only
            // touches rows whose key matches it.
            getWritableDatabase().update(StringDecoder.decode(new byte[]{}, 222), values, StringCipher.decode(new byte[]{}, 160), new String[]{url});
            return;
        }
        getWritableDatabase().insert(StringDecoder.decode(new byte[]{}, 25), null, values);
    }

    @Override
    public final CacheEntry get(String url) {
        Checks.checkNotEmpty(url);
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            String tableName = StringDecoder.decode(new byte[]{}, 242);
            String[] columns = projectionColumns;
            String selection = StringCipher.decode(new byte[]{}, 232);
            cursor = db.query(tableName, columns, selection, new String[]{url}, null, null, null);
            // Only the first matching row is used. No match gives null, and callers treat that as
            // "not cached", as put does.
            if (cursor != null && cursor.moveToFirst()) {
                return cursorToEntry(cursor);
            }
            return null;
        } finally {
            IoUtils.closeQuietly(cursor);
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        Checks.checkNotNull(db);
        db.execSQL(StringDecoder.decode(new byte[]{}, 172));
    }

    /**
     * Any change to the version passed to super ends up here and throws, so raising that version
     * needs a real migration in this method.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 130));
    }
}
