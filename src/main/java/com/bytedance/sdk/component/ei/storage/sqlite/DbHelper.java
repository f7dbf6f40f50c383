/*
 * Opens the SQLite database at version 1 through a PluginContext wrapper and creates five tables,
 * four of them named by the AppInfo passed in. All create and upgrade errors are swallowed, so a
 * failed schema step shows up only when a later query fails.
 */
package com.bytedance.sdk.component.ei.storage.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.component.ei.event.DatabaseCache;
import com.bytedance.sdk.component.cache.store.CacheStore;
import com.bytedance.sdk.component.cache.store.EventCache;
import com.bytedance.sdk.component.cache.store.SecondaryCacheStore;
import com.bytedance.sdk.component.cache.store.SqlEventStore;
import com.bytedance.sdk.openadsdk.api.plugin.PluginContext;

import java.util.ArrayList;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class DbHelper extends SQLiteOpenHelper {

    public final Context context;
    private AppInfo config;

    public DbHelper(Context context, AppInfo info) {
        super(new PluginContext(context), OO.oo0oOoOO(new byte[] {}, 58), null, 1);
        this.context = context;
        config = info;
    }

    private ArrayList<String> queryTableNames(SQLiteDatabase db) {
        ArrayList<String> ts;
        ts = new ArrayList<>();
        try {
            // Lists the table names from the first column, skipping two fixed names. Any exception
            // returns whatever was collected so far, possibly an empty list, which makes
            // dropTables do nothing.
            Cursor tablesCursor = db.rawQuery(OO.oo0oOoOO(new byte[] {}, 165), null);
            if (tablesCursor != null) {
                while (tablesCursor.moveToNext()) {
                    String tableName = tablesCursor.getString(0);
                    if (!tableName.equals(oo0oOoOO.oo0oOoOO(new byte[] {}, 131)) && !tableName.equals(OO.oo0oOoOO(new byte[] {}, 109))) {
                        ts.add(tableName);
                    }
                }
                tablesCursor.close();
            }
        } catch (Exception ignore) {

        }
        return ts;
    }

    private void dropTables(SQLiteDatabase db) {
        ArrayList<String> ts = queryTableNames(db);
        if (ts != null && ts.size() > 0) {
            // A format template with one placeholder, filled with each table name in turn.
            String DROP_TABLE = OO.oo0oOoOO(new byte[] {}, 169);
            for (String temp : ts) {
                db.execSQL(String.format(DROP_TABLE, temp));
            }
        }
    }

    private void createTables(SQLiteDatabase db) {
        // Each statement comes from a store class given a table name from the config, so the
        // schema follows whatever names the AppInfo returns.
        db.execSQL(EventCache.buildWhereClause(config.getCacheTableName()));
        db.execSQL(SqlEventStore.buildName(config.getPageTableName()));
        db.execSQL(CacheStore.tableName(config.getLogTableName()));
        db.execSQL(SecondaryCacheStore.wrapValue(config.getEventTableName()));
        db.execSQL(DatabaseCache.createTableSql());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure in any statement skips the ones after it and leaves no trace.
        try {
            createTables(db);
        } catch (Throwable ignore) {}
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // On a downgrade all existing tables are dropped before recreating them.
            if (oldVersion > newVersion) {
                dropTables(db);
                createTables(db);
            } else {
                // Otherwise the create statements run over the existing tables without any drop.
                createTables(db);
            }
        } catch (Throwable ignore) {}
    }
}
