// Stand-in for the missing part of the ad SDK: DatabaseHelper, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class DatabaseHelper {

    public static interface Connection {
        default void open() {
        }
        default android.database.sqlite.SQLiteDatabase getDatabase() {
            return null;
        }
    }
}
