/*
 * Provides one process-wide DatabaseWriter that runs SQLite deletes, inserts, queries, updates and
 * raw statements on whatever database the caller's ContextSource provider returns. Each operation
 * looks the database up again through openDatabase. When no open database exists, it returns a
 * default value of 0, -1 or null. Exceptions are logged and swallowed unless the database reports
 * an open transaction; in that case they are rethrown so the enclosing transaction is abandoned.
 */
package com.bytedance.sdk.component.ei.s.vf.storage;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.stats.core.report.ReportLogger;
import com.bytedance.sdk.component.stats.api.ContextSource;
import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.utils.LogUtils;

import java.util.List;

import shield.strings.plain.codec.impl.StringCipher;

import org.json.JSONObject;

public class DatabaseHelper {

  /**
   * Built once in the constructor. If reading the application context throws first, this stays
   * null and getWriter returns null.
   */
  private DatabaseWriter writer;
  /**
   * Volatile so the double-checked locking in getInstance never hands another thread a partly
   * constructed helper.
   */
  @SuppressLint("StaticFieldLeak")
  private static volatile DatabaseHelper instance;

  /**
   * Holds the application context, so the static singleton keeps no shorter-lived activity or
   * service alive.
   */
  private Context appContext;

  private DatabaseHelper(Context context) {
    try {
      this.appContext = context.getApplicationContext();
      if (this.writer == null) {
        this.writer = new DatabaseWriter();
      }
    } catch (Throwable ignored) {
    }
  }

  private Context getContext() {
    return appContext;
  }

  /**
   * Only the first caller's context is used; every later call returns the same instance and
   * ignores its argument.
   */
  public static DatabaseHelper getInstance(Context context) {
    if (instance == null) {
      synchronized (DatabaseHelper.class) {
        if (instance == null) {
          instance = new DatabaseHelper(context);
        }
      }
    }
    return instance;
  }

  public DatabaseWriter getWriter() {
    return writer;
  }

  /**
   * A cursor with no columns and no rows. Every numeric getter returns 0, getString returns null
   * and isNull reports true, so code that iterates over it reads nothing.
   */
  public class EmptyCursor extends AbstractCursor {

    private EmptyCursor() {
    }

    @Override
    public String[] getColumnNames() {
      return new String[0];
    }

    @Override
    public int getCount() {
      return 0;
    }

    @Override public double getDouble(int column) {
      return 0;
    }

    @Override
    public float getFloat(int column) {
      return 0;
    }

    @Override
    public int getInt(int column) {
      return 0;
    }

    @Override
    public long getLong(int column) {
      return 0;
    }

    @Override
    public short getShort(int column) {
      return 0;
    }

    @Override
    public String getString(int column) {
      return null;
    }

    @Override
    public boolean isNull(int column) {
      return true;
    }

  }

  public class DatabaseWriter {

    /**
     * Looks the database up again to ask; a missing or closed database counts as no open
     * transaction.
     */
    private boolean isInTransaction(ContextSource contextSource) {
      SQLiteDatabase db = openDatabase(contextSource);
      return db != null && db.inTransaction();
    }

    /**
     * Returns the provider's database only when it exists and is open, otherwise null. SQLite
     * locking is turned off on every handle it returns.
     */
    private SQLiteDatabase openDatabase(ContextSource contextSource) {
      try {
        SQLiteDatabase db = contextSource.getDatabaseProvider().getDatabase(contextSource.getContext());
        if (db != null && db.isOpen()) {
          db.setLockingEnabled(false);
          return db;
        }
      } catch (Throwable e) {
        LogUtils.logError(e);
        if (isInTransaction(contextSource)) {
          throw e;
        }
      }
      return null;
    }

    /**
     * Returns the number of rows removed, or 0 when no database is open or the delete failed
     * outside a transaction.
     */
    public int delete(ContextSource contextSource, String table, String whereClause,
                      String[] whereArgs) {
      int result = 0;
      try {
        SQLiteDatabase db = openDatabase(contextSource);
        if (db != null) {
          result = db.delete(table, whereClause, whereArgs);
        }
      } catch (Exception e) {
        LogUtils.logError(e);
        if (isInTransaction(contextSource)) {
          throw e;
        }
      }
      return result;
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 on failure; the result also stays
     * -1 when no database is open.
     */
    public long insert(ContextSource contextSource, String table, String nullColumnHack,
                       ContentValues values) {
      long result = -1;
      try {
        SQLiteDatabase db = openDatabase(contextSource);
        if (db != null) {
          result = db.insert(table, nullColumnHack, values);
        }
      } catch (Exception e) {
        LogUtils.logError(e);
        if (isInTransaction(contextSource)) {
          throw e;
        }
      }
      return result;
    }

    /**
     * Returns null when no database is open, and an EmptyCursor when the query throws outside a
     * transaction. The caller owns any cursor returned and must close it.
     */
    public Cursor query(ContextSource contextSource, String table, String[] columns,
                        String selection, String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
      Cursor cursor = null;
      try {
        SQLiteDatabase db = openDatabase(contextSource);
        if (db != null) {
          cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
        }
      } catch (Throwable e) {
        LogUtils.logError(e);
        Cursor emptyCursor = new EmptyCursor();
        if (isInTransaction(contextSource)) {
          throw e;
        }
        cursor = emptyCursor;
      }
      return cursor;
    }

    /**
     * Returns the number of rows changed, or 0 when no database is open or the update failed
     * outside a transaction.
     */
    public int update(ContextSource contextSource, String table, ContentValues values,
                      String whereClause, String[] whereArgs) {
      int ret = 0;
      try {
        SQLiteDatabase db = openDatabase(contextSource);
        if (db != null) {
          ret = db.update(table, values, whereClause, whereArgs);
        }
      } catch (Exception e) {
        LogUtils.logError(e);
        if (isInTransaction(contextSource)) {
          throw e;
        }
      }
      return ret;
    }

    // Writes every event with a non-empty encoded payload in a single transaction.
    public synchronized void insert(ContextSource contextSource, String table,
                                    String nullColumnHack, List<Event> list) {
      // Synchronized on the writer so that two batch inserts cannot interleave in one transaction.
      // Events that are null, have no JSON or encode to an empty string are skipped. Each row that
      // is kept holds the event id, the encoded JSON, the current time and the fixed values 0 and
      // 1. Example: of three events, one is null and one encodes to empty, so one row is written,
      // yet the debug log still reports 3.
      SQLiteDatabase db = null;
      try {
        db = openDatabase(contextSource);
        if (db != null) {
          db.beginTransaction();
          // One ContentValues object is reused for every row, so it must be emptied before the
          // next event is written.
          ContentValues values = new ContentValues();
          for (int i = 0; i < list.size(); i++) {
            Event e = list.get(i);
            if (e != null) {
              JSONObject jsonObject = e.getJson();
              if (jsonObject != null) {
                values.put(StringDecoder.decode(new byte[]{}, 34), e.getId());
                String s = contextSource.getCodec().encode(jsonObject.toString());
                if (!TextUtils.isEmpty(s)) {
                  values.put(StringDecoder.decode(new byte[]{}, 240), s);
                  values.put(StringCipher.decode(new byte[]{86, 122, 74, 101, 68, 72, 65, 110, 87, 74, 89, 61, 10}, 150),
                      System.currentTimeMillis());
                  values.put(StringCipher.decode(new byte[]{50, 76, 51, 76, 116, 77, 85, 61, 10}, 205),
                      0);
                  values.put(StringCipher.decode(new byte[]{100, 82, 116, 54, 66, 88, 81, 54, 88, 65, 61, 61, 10}, 2),
                      1);
                  db.insert(table, nullColumnHack, values);
                }
                // This also drops the id put above when the encoded payload was empty, so that id
                // cannot carry into the next row.
                values.clear();
              }
            }
          }
          // Marks the batch for commit. endTransaction in the finally block commits only if this
          // line was reached; otherwise it rolls back every row.
          db.setTransactionSuccessful();
          ReportLogger.logDebug(StringCipher.decode(new byte[]{104, 115, 83, 79, 53, 111, 76, 77, 117, 50, 73, 61, 10}, 161),
              new StringBuilder().append(table).append(StringDecoder.decode(new byte[]{-18, -121, -21, -107, -8, -76, -46, 89, 21, 16, 81, -68, -44, -19, -26, 11, -18, 75}, 183))
              .append(list.size()).toString(), contextSource);
        }
      } catch (Exception e) {
        ReportLogger.logDebug(StringDecoder.decode(new byte[]{}, 53), table + StringDecoder.decode(new byte[]{}, 52) + list.size(), contextSource);
        LogUtils.logError(e);
        if (isInTransaction(contextSource)) {
          throw e;
        }
      } finally {
        if (db != null) {
          db.endTransaction();
        }
      }
    }

    /**
     * Failures outside a transaction are swallowed without logging, so the caller sees no error
     * even though SQLException is declared.
     */
    public void execSql(ContextSource contextSource, String sql) throws SQLException {

      try {
        SQLiteDatabase db = openDatabase(contextSource);
        if (db != null) {
          db.execSQL(sql);
        }
      } catch (Throwable e) {
        if (isInTransaction(contextSource)) {
          throw e;
        }
      }

    }

  }

}
