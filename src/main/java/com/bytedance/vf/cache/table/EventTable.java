/*
 * Stores cache entries in a four-column table and keeps one row per entry key. insert first asks
 * exists whether a row with the entry's key is already present. If not, it adds the row through
 * BaseTable.insert and then runs one more statement against the same table. Lookup and statement
 * failures are logged, not thrown.
 */
package com.bytedance.vf.cache.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.monitor.core.cache.model.CacheEntry;
import com.bytedance.diagnostics.ErrorLogger;
import com.strings.obfuscation.runtime.StringDecoder;

import java.util.HashMap;

import guard.runtime.text.codec.impl.TextDecoder;

public class EventTable extends BaseTable<CacheEntry> {

    public EventTable() {
        super(StringDecoder.decode(new byte[]{}, 244));
    }

    @Override
    public void insert(SQLiteDatabase database, CacheEntry item) {
        // Unlike the base method this does not check the database here; exists returns false for a
        // null database and the base insert then returns without writing.
        if (item == null) {
            return;
        }

        if (exists(database, item.key)) {
            return;
        }
        // After the row is written, a further statement built from the table name twice is run on
        // the same table; its failure is logged and does not undo the insert.
        super.insert(database, item);
        try {
            database.execSQL(new StringBuilder(TextDecoder.decode(new byte[]{}, 85)).append(tableName).append(StringDecoder.decode(new byte[]{}, 63)).append(tableName).append(StringDecoder.decode(new byte[]{}, 110)).toString());
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Returns true only when the query finds at least one row. A null database, an empty key, or a
     * failing query all give false, because count stays at 0.
     */
    public boolean exists(SQLiteDatabase database, String key) {
        if (database == null || TextUtils.isEmpty(key)) {
            return false;
        }
        int count = 0;
        try {
            // The key is bound as the single selection argument instead of being joined into the
            // query text.
            Cursor cursor = database.query(tableName, null, TextDecoder.decode(new byte[]{}, 76), new String[]{key}, null, null, null);
            count = cursor.getCount();
            cursor.close();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        if (count > 0) {
            return true;
        }
        return false;
    }

    @Override
    public HashMap<String, String> getColumns() {
        HashMap<String, String> columns = new HashMap<>();
        // The column types set here go straight into the schema statement built by
        // BaseTable.createTable.
        columns.put(StringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 53));
        columns.put(StringDecoder.decode(new byte[]{}, 179), StringDecoder.decode(new byte[]{}, 9));
        columns.put(StringDecoder.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 35));
        columns.put(TextDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 186));
        return columns;
    }

    @Override
    public ContentValues toContentValues(CacheEntry item) {
        ContentValues values = new ContentValues();
        // Only two values are set per row, from the entry's key and its timestamp stored as a
        // Long.
        values.put(TextDecoder.decode(new byte[]{}, 65), item.key);
        values.put(TextDecoder.decode(new byte[]{}, 155), Long.valueOf(item.timestamp));
        return values;
    }

}
