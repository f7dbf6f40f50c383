/*
 * Keeps ad cache data in a local SQLite database behind one shared instance, with a thread-safe
 * in-memory map of CacheConfig objects keyed by posId in front of it. Reads check the map first
 * and fall back to a database query, storing the hit in the map. Writes go through one
 * transactional insert that replaces conflicting rows. saveEntry updates the map at once and
 * writes to the database later on a pool thread. getInstance can return null when the database
 * fails to open, so callers must check it.
 */
package com.kwad.components.core.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.text.codec.decode.StringDecoder;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.threads.GlobalThreadPools;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.service.ServiceProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import app.util.codec.strings.decode.TextDecoder;
import app.util.text.helper.MiscHelper;

public class CacheStore {
   /**
    * volatile so the double-checked locking in getInstance never lets another thread see a
    * half-built instance.
    */
   private static volatile CacheStore sInstance;
   private final SQLiteDatabase database;
   /**
    * Filled by findEntry hits, loadAllEntries and saveEntry; entries are only added or overwritten
    * in this class.
    */
   private ConcurrentHashMap<String, CacheConfig> entries = new ConcurrentHashMap<>();

   private CacheStore(Context context) {
      this.database = (new CacheStore.CacheDbHelper(context)).getWritableDatabase();
   }

   /**
    * Static bridge used by the Runnable in saveEntry; the raw List means each element is cast to
    * CacheRow only when iterated.
    */
   public static void batchInsert(CacheStore store, final List rows, final String table) {
      store.insertInTransaction(rows, table);
   }

   /**
    * All rows share one transaction: a failing single insert is logged and skipped, but an
    * exception outside the inner try, such as from toContentValues, skips setTransactionSuccessful
    * so endTransaction rolls back the whole batch. Example: three rows where the second insert
    * throws still commit rows one and three.
    */
   private <T extends CacheRow> void insertInTransaction(final List<T> rows, final String table) {
      try {
         this.database.beginTransaction();
         Iterator<T> iterator = rows.iterator();

         while(iterator.hasNext()) {
            T row = iterator.next();
            ContentValues values = row.toContentValues();

            try {
               // 5 = SQLiteDatabase.CONFLICT_REPLACE
               long rowId = this.database.insertWithOnConflict(table, null, values, 5);
               Logger2.d(StringDecoder.decode(new byte[0], 129), (new StringBuilder(TextDecoder.decode(new byte[0], 126))).append(table).append(TextDecoder.decode(new byte[0], 115)).append(rowId).toString());
            } catch (Exception e) {
               Logger2.printStackTrace(e);
            }
         }

         this.database.setTransactionSuccessful();
      } catch (Exception e) {
         Logger2.printStackTrace(e);
         // The return still runs the finally block, so the transaction is always ended.
         return;
      } finally {
         if (this.database != null) {
            try {
               // Commits if setTransactionSuccessful was reached, otherwise rolls back.
               this.database.endTransaction();
            } catch (Exception e) {
               Logger2.printStackTrace(e);
            }
         }

      }

   }

   @Nullable
   public static CacheStore getInstance() {
      // A SQLiteException leaves sInstance null, so the next call tries to open the database
      // again.
      if (sInstance == null) {
         synchronized(CacheStore.class) {
            if (sInstance == null) {
               try {
                  sInstance = new CacheStore(ServiceProvider.getAppContext());
               } catch (SQLiteException e) {
                  Logger2.printStackTraceOnly(e);
                  sInstance = null;
               }
            }
         }
      }

      return sInstance;
   }

   /**
    * Binds posId as the query's only argument and caches the first returned row; no rows or any
    * exception gives null, and nothing is cached then, so later calls query again.
    */
   @WorkerThread
   public final CacheConfig findEntry(String posId) {
      if (this.entries != null) {
         CacheConfig cached = this.entries.get(posId);
         if (cached != null) {
            String suffix = TextDecoder.decode(new byte[0], 224);
            MiscHelper.logDebugText(new StringBuilder(StringDecoder.decode(new byte[0], 132)), posId, suffix);
            return cached;
         }
      }

      Cursor cursor = null;
      try {
         cursor = this.database.rawQuery(StringDecoder.decode(new byte[0], 101), new String[]{posId});
         List<CacheConfig> list = CacheConfig.listFromCursor(cursor);
         if (list == null || list.size() <= 0) {
            return null;
         }
         CacheConfig config = list.get(0);
         this.entries.put(posId, config);
         return config;
      } catch (Exception e) {
         Logger2.printStackTraceOnly(e);
         return null;
      } finally {
         IoUtils.closeQuietly(cursor);
      }
   }

   /**
    * Every record goes into the same transactional insert with conflict replacement.
    */
   @WorkerThread
   public final void saveRecords(List<CacheRecord> records) {
      this.insertInTransaction(records, TextDecoder.decode(new byte[0], 77));
   }

   /**
    * Passes the current time in seconds, e.g. 12,345,000 ms becomes 12345, so stored times
    * compared against it must also be seconds.
    */
   @WorkerThread
   public final void deleteExpired() {
      try {
         long nowSeconds = System.currentTimeMillis() / 1000L;
         this.database.delete(TextDecoder.decode(new byte[0], 54), TextDecoder.decode(new byte[0], 39), new String[]{String.valueOf(nowSeconds)});
      } catch (Exception e) {
         Logger2.printStackTrace(e);
      }
   }

   /**
    * Copies every stored config into the map; a later row with the same posId overwrites an
    * earlier one.
    */
   @WorkerThread
   public final void loadAllEntries() {
      Cursor cursor = null;
      try {
         cursor = this.database.rawQuery(StringDecoder.decode(new byte[0], 72), null);
         List<CacheConfig> list = CacheConfig.listFromCursor(cursor);
         if (list == null || list.isEmpty()) {
            return;
         }
         for (CacheConfig config : list) {
            Logger2.d(TextDecoder.decode(new byte[0], 240), (new StringBuilder(StringDecoder.decode(new byte[0], 107))).append(config.getPosId()).toString());
            this.entries.put(config.getPosId(), config);
         }
      } catch (Exception e) {
         Logger2.printStackTraceOnly(e);
      } finally {
         IoUtils.closeQuietly(cursor);
      }
   }

   /**
    * The time is passed as given, so its unit must match the stored column; the deleted-row count
    * is only logged.
    */
   @WorkerThread
   public final void deleteBefore(long time) {
      try {
         int deleted = this.database.delete(StringDecoder.decode(new byte[0], 82), StringDecoder.decode(new byte[0], 19), new String[]{String.valueOf(time)});
         Logger2.d(StringDecoder.decode(new byte[0], 42), (new StringBuilder(TextDecoder.decode(new byte[0], 23))).append(deleted).toString());
      } catch (Exception e) {
         Logger2.printStackTrace(e);
      }
   }

   /**
    * Reads all records for posId in query order, returns at most limit of them whose expire time
    * is at least minExpireTime, and deletes the rest from the database. Example: limit 2,
    * minExpireTime 30 and expire times 50, 10, 70, 80 return only the first record; the second is
    * dropped from the result but kept, while the third and fourth are deleted.
    */
   @Nullable
   @WorkerThread
   public final List<CacheRecord> queryRecords(String posId, long minExpireTime, int limit) {
      Cursor cursor = null;
      try {
         cursor = this.database.rawQuery(TextDecoder.decode(new byte[0], 32), new String[]{posId});
         List<CacheRecord> records = CacheRecord.listFromCursor(cursor);
         if (records == null) {
            return null;
         }

         // Records past the limit are gathered into one delete clause
         StringBuilder deleteClause = new StringBuilder((new StringBuilder(TextDecoder.decode(new byte[0], 69))).append(posId).append(TextDecoder.decode(new byte[0], 194)).toString());
         List<CacheRecord> result = new ArrayList<>();
         Iterator<CacheRecord> iterator = records.iterator();
         int count = 0;

         while(iterator.hasNext()) {
            CacheRecord record = iterator.next();
            // count rises before the test, so exactly the first limit records are kept; limit 0 or
            // less sends every record to the delete clause.
            if (++count <= limit) {
               if (record.getExpireTime() >= minExpireTime) {
                  result.add(record);
               }
               continue;
            }

            deleteClause.append(TextDecoder.decode(new byte[0], 2));
            deleteClause.append(record.getAdId());
            // Only the last record closes the clause with its own ending text; earlier ones get a
            // separator.
            if (count == records.size()) {
               deleteClause.append(StringDecoder.decode(new byte[0], 184));
            } else {
               deleteClause.append(StringDecoder.decode(new byte[0], 32));
            }
         }

         // The ids are written into the clause text, so no bind arguments are given.
         if (count > limit) {
            String whereClause = deleteClause.toString();
            this.database.delete(TextDecoder.decode(new byte[0], 110), whereClause, new String[0]);
         }

         return result;
      } catch (Exception e) {
         Logger2.printStackTraceOnly(e);
         return null;
      } finally {
         IoUtils.closeQuietly(cursor);
      }
   }

   /**
    * The map is updated at once so findEntry sees the config immediately; a failed background
    * insert is only logged and leaves the map entry in place.
    */
   public final void saveEntry(final CacheConfig config) {
      this.entries.put(config.getPosId(), config);
      GlobalThreadPools.getExecutor().execute(new Runnable() {
         @Override
         public final void run() {
            CacheStore.batchInsert(CacheStore.this, Collections.singletonList(config), TextDecoder.decode(new byte[0], 99));
         }
      });
   }

   public static final class CacheDbHelper extends SQLiteOpenHelper {
      private static int dbVersion = 1;
      private String createIndexSql;
      private String createTableSql;

      public CacheDbHelper(@Nullable Context context) {
         super(context, StringDecoder.decode(new byte[0], 12), null, dbVersion);
         this.createTableSql = StringDecoder.decode(new byte[0], 191);
         this.createIndexSql = TextDecoder.decode(new byte[0], 143);
      }

      @Override
      public final void onCreate(SQLiteDatabase db) {
         // The table is created before its index, which needs the table to exist.
         db.execSQL(this.createTableSql);
         db.execSQL(this.createIndexSql);
      }

      /**
       * Empty body: raising dbVersion would not change an existing schema.
       */
      @Override
      public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
   }
}
