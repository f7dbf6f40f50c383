/*
 * Gives each cache table a shared way to create its schema and insert rows, with subclasses
 * supplying the column definitions and the row conversion. createTable turns the getColumns map
 * into one schema statement. insert stores whatever toContentValues builds for an item. Both
 * methods log exceptions instead of throwing them, so a failed write or create leaves the caller
 * unaware.
 */
package com.bytedance.vf.cache.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.diagnostics.ErrorLogger;
import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.obfuscation.runtime.StringDecoder;

import java.util.HashMap;

import guard.runtime.text.codec.impl.TextDecoder;

public abstract class BaseTable<T> {
    public final String tableName;
    public final String keyColumn = TextDecoder.decode(new byte[]{}, 249);

    public BaseTable(String tableName) {
        this.tableName = tableName;
    }

    /**
     * A null database or item is ignored silently, and an insert failure is logged rather than
     * rethrown.
     */
    public void insert(SQLiteDatabase database, T item) {
        if (database == null || item == null) {
            return;
        }
        try {
            database.insert(tableName, null, toContentValues(item));
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
    }

    /**
     * Builds the statement as opening text, the table name, then each column as its name, a
     * separator, its type and a trailing separator. Column order follows HashMap iteration, not
     * the order the subclass added them. When getColumns returns null no statement runs.
     */
    public void createTable(SQLiteDatabase database) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append(TextDecoder.decode(new byte[]{}, 216));
            sql.append(tableName);
            sql.append(TextDecoder.decode(new byte[]{}, 139));
            HashMap<String, String> columns = getColumns();
            if (columns != null) {
                for(String key : columns.keySet()) {
                    sql.append(key);
                    sql.append(TextDecoder.decode(new byte[]{}, 227));
                    sql.append(columns.get(key));
                    sql.append(StringDecoder.decode(new byte[]{-74}, 245));
                }
                // drop the separator written after the last column
                sql.delete(sql.length() - 1, sql.length());
                database.execSQL(sql.append(StringDecoder.decode(new byte[]{-69}, 217)).toString());
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }


    /**
     * Maps each column name to its type text as it goes into the schema statement; returning null
     * makes createTable skip creation.
     */
    public abstract HashMap<String, String> getColumns();

    /**
     * Called for every insert to turn one item into the values of a single new row.
     */
    public abstract ContentValues toContentValues(T item);
}
