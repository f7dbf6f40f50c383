// Stand-in for the ad SDK's cross-process database client (not served): runs each call on the SDK's SQLite database
// in this process; a table that is not there gives no rows and changes nothing.
package com.bytedance.sdk.openadsdk.core.multipro.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ProviderClient {
    private static SQLiteDatabase database(Context context) {
        return context.openOrCreateDatabase("ad_sdk_provider.db", Context.MODE_PRIVATE, null);
    }

    public static Cursor query(Context context, String table, String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        try {
            return database(context).query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        } catch (Throwable e) {
            return null;
        }
    }

    public static long insert(Context context, String table, ContentValues values) {
        try {
            return database(context).insert(table, null, values);
        } catch (Throwable e) {
            return -1;
        }
    }

    public static int update(Context context, String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return database(context).update(table, values, whereClause, whereArgs);
        } catch (Throwable e) {
            return 0;
        }
    }

    public static int delete(Context context, String table, String whereClause, String[] whereArgs) {
        try {
            return database(context).delete(table, whereClause, whereArgs);
        } catch (Throwable e) {
            return 0;
        }
    }
}
