/*
 * Process-wide singleton that acts as its own AppInfo, giving fixed table names to DbHelper and
 * holding the single writable database opened through it.
 */
package com.bytedance.sdk.component.ei.storage.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.eventlog.config.AppInfo;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class DbManager implements AppInfo {
    private volatile SQLiteDatabase database;

    public static final DbManager INSTANCE = new DbManager();

    @Override
    public String getExtraTableName() {
        return null;
    }

    @Override
    public String getIndexName() {
        return null;
    }

    @Override
    public String getEventTableName() {
        return OO.oo0oOoOO(new byte[] {}, 95);
    }

    @Override
    public String getLogTableName() {
        return oo0oOoOO.oo0oOoOO(new byte[] {}, 245);
    }

    @Override
    public String getCacheTableName() {
        return OO.oo0oOoOO(new byte[] {}, 240);
    }

    @Override
    public SQLiteDatabase getDatabase(Context context) {
        // Double-checked locking on the volatile field opens the database once. The context of the
        // first caller is the one DbHelper keeps, and later calls return the same handle whatever
        // context they pass.
        if (null == database) {
            synchronized (this) {
                if (null == database) {
                    database = new DbHelper(context, this).getWritableDatabase();
                }
            }
        }
        return database;
    }

    @Override
    public String getPageTableName() {
        return oo0oOoOO.oo0oOoOO(new byte[] {}, 252);
    }
}
