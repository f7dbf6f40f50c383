/*
 * Supplies the event log component with the key, value, table and database names it stores under,
 * plus a shared SQLite database opened on first request. The database comes from
 * AdDatabaseManager's connection for the app context in AppContextHolder, not from the context
 * passed in. The secondary and tertiary names are null.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bytedance.sdk.component.eventlog.config.AppInfo;
import com.bytedance.sdk.openadsdk.core.AdDatabaseManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.DatabaseHelper;

import encoded.strings.runtime.secondary.decoder.StringDecoder;

public class AdDatabaseProvider implements AppInfo {
    /**
     * Volatile, so the double-checked locking in getDatabase publishes a fully opened database to
     * other threads.
     */
    private volatile SQLiteDatabase database;
    /**
     * Shared instance; getDatabase locks on the class, so every instance shares that lock.
     */
    public static final AdDatabaseProvider INSTANCE = new AdDatabaseProvider();

    @Override // com.bytedance.sdk.component.eventlog.config.AppInfo
    public String getKeyName() {
        return StringDecoder.decode(new byte[]{}, 157);
    }

    @Override // com.bytedance.sdk.component.eventlog.config.AppInfo
    public String getValueName() {
        return StringDecoder.decode(new byte[]{}, 215);
    }

    @Override // com.bytedance.sdk.component.eventlog.config.AppInfo
    public String getTableName() {
        return StringDecoder.decode(new byte[]{}, 248);
    }

    @Override // com.bytedance.sdk.component.eventlog.config.AppInfo
    public String getDatabaseName() {
        return StringDecoder.decode(new byte[]{}, 115);
    }

    @Override // com.bytedance.sdk.component.eventlog.config.AppInfo
    public SQLiteDatabase getDatabase(Context context) {
        if (this.database == null) {
            // The second null check inside the lock keeps two threads from opening the connection
            // twice.
            synchronized (AdDatabaseProvider.class) {
                if (this.database == null) {
                    DatabaseHelper.Connection adManager = AdDatabaseManager.getInstance(AppContextHolder.getContext())
                            .getConnection();
                    // The connection is opened before its database is read and cached; once
                    // cached, it is not reopened here.
                    adManager.open();
                    this.database = adManager.getDatabase();
                }
            }
        }
        return this.database;
    }

    @Override // com.bytedance.sdk.component.eventlog.config.AppInfo
    public String getTertiaryName() {
        return null;
    }

    @Override // com.bytedance.sdk.component.eventlog.config.AppInfo
    public String getSecondaryName() {
        return null;
    }
}
