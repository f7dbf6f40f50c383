/*
 * Static entry points that check their arguments, then forward the call to the writer of the
 * DatabaseHelper singleton for the given context. Every Throwable is caught here, including those
 * the writer rethrows inside a transaction, so callers receive 0, null or nothing instead of an
 * exception.
 */
package com.bytedance.sdk.component.ei.s.vf.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;

import java.util.List;

import shield.strings.plain.codec.impl.StringCipher;

public class StorageFacade {

  public static int delete(Context context, String table, String whereClause,
                           String[] whereArgs, ContextSource contextSource) {
    // A null or empty table name returns 0 without touching the database.
    if (TextUtils.isEmpty(table)) return 0;
    try {
      return DatabaseHelper.getInstance(context).getWriter().delete(contextSource, table,
          whereClause, whereArgs);
    } catch (Throwable e) {
      return 0;
    }

  }

  public static void insert(Context context, String table, ContentValues values,
                            ContextSource contextSource) {
    // Null values or an empty table name return before any database access.
    if (values == null || TextUtils.isEmpty(table)) return;
    try {
      DatabaseHelper.getInstance(context).getWriter().insert(contextSource, table,
          null, values);
    } catch (Throwable ignored) {
    }
  }

  public static Cursor query(Context context, String table, String[] columns,
                             String selection, String[] selectionArgs, String groupBy,
                             String having, String orderBy, ContextSource contextSource) {
    if (TextUtils.isEmpty(table)) return null;
    try {
      // groupBy and having are accepted, but null is passed in their place, so neither clause
      // reaches the query; the cursor returned may be null or empty.
      return DatabaseHelper.getInstance(context).getWriter().query(contextSource, table, columns,
          selection, selectionArgs, null, null, orderBy);
    } catch (Throwable e) {
      return null;
    }
  }

  public static int update(Context context, String table, ContentValues values,
                           String whereClause, String[] whereArgs,
                           ContextSource contextSource) {
    if (values == null || TextUtils.isEmpty(table)) return 0;
    try {
      return DatabaseHelper.getInstance(context).getWriter().update(contextSource, table
          , values, whereClause, whereArgs);
    } catch (Throwable e) {
      return 0;
    }
  }

  /**
   * Returns one of three decoded status strings: one for empty input, one after execSql returns,
   * and one put before the exception message when execSql throws.
   */
  public static String executeSql(Context context, String sql, ContextSource contextSource) {
    if (TextUtils.isEmpty(sql)) {
      return StringCipher.decode(new byte[]{}, 143);
    }

    try {
      // The statement is URL-decoded first, so an escape such as %20 becomes a space before SQLite
      // sees it.
      DatabaseHelper.getInstance(context).getWriter().execSql(contextSource, Uri.decode(sql));
      return StringCipher.decode(new byte[]{}, 72);
    } catch (Throwable e) {
      return new StringBuilder(StringCipher.decode(new byte[]{}, 231)).
          append(e.getMessage()).toString();
    }
  }

  public static void insert(Context context, String table, List<Event> list,
                            ContextSource contextSource) {
    // A null list or an empty table name returns at once. An empty list still opens a transaction
    // and commits it with no rows.
    if (list == null || TextUtils.isEmpty(table)) {
      return;
    }
    try {
      DatabaseHelper.getInstance(context).getWriter().insert(contextSource, table,
          null, list);
    } catch (Throwable e) {
    }
  }
}
