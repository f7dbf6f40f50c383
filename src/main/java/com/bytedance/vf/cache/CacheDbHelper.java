/*
 * Opens the local SQLite cache database through a PluginContext wrapping the caller's context, at
 * schema version 1, and builds the event table when the database file is first created.
 */
package com.bytedance.vf.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.bytedance.vf.cache.table.EventTable;
import com.bytedance.sdk.openadsdk.api.plugin.PluginContext;
import com.strings.obfuscation.runtime.StringDecoder;

public class CacheDbHelper extends SQLiteOpenHelper {

    private static final String dbName = StringDecoder.decode(new byte[]{}, 49);

    public CacheDbHelper(@Nullable Context context) {
        // The name is a fixed constant, so every helper instance opens the same database file.
        super(new PluginContext(context), dbName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        new EventTable().createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
