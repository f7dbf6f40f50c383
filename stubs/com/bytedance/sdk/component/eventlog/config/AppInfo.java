// Stand-in for the missing part of the ad SDK: AppInfo, with the members the tree's files use.
package com.bytedance.sdk.component.eventlog.config;

public interface AppInfo {
    default String getKeyName() {
        return null;
    }
    default String getValueName() {
        return null;
    }
    default String getTableName() {
        return null;
    }
    default String getDatabaseName() {
        return null;
    }
    default android.database.sqlite.SQLiteDatabase getDatabase(android.content.Context p0) {
        return null;
    }
    default String getTertiaryName() {
        return null;
    }
    default String getSecondaryName() {
        return null;
    }
    default String getExtraTableName() {
        return null;
    }
    default String getIndexName() {
        return null;
    }
    default String getEventTableName() {
        return null;
    }
    default String getLogTableName() {
        return null;
    }
    default String getCacheTableName() {
        return null;
    }
    default String getPageTableName() {
        return null;
    }
}
