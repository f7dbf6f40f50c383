/*
 * Room database implementation that builds the SQLite open helper, creates and drops its tables,
 * checks the stored schema and hands out a lazily created RecordDao. createOpenHelper wires an
 * anonymous RoomOpenHelper.Delegate into the configured helper factory, and Room then calls the
 * delegate's create, open, migrate and validate hooks. onOpen stores the opened database in
 * mDatabase and starts the invalidation tracker before notifying callbacks. clearAllTables and
 * getDsrDao both work on this same opened instance.
 */
package com.app.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.codec.text.util.StringDecoder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.redeem.ui.dao.RecordDao;
import app.redeem.ui.dao.RecordDaoImpl;

public final class DsrDatabase_Impl extends DsrDatabase {

  /**
   * Volatile, so the unlocked read in getDsrDao sees a fully constructed instance once another
   * thread has published it.
   */
  private volatile RecordDao dsrDao;

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so it is rejected on the main thread before any work starts.
    super.assertNotMainThread();
    SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The statement runs inside a transaction, and the transaction is marked successful only if
      // execSQL returns normally.
      super.beginTransaction();
      _db.execSQL(app.strings.text.codec.TextDecoder.decode(new byte[]{}, 27));
      super.setTransactionSuccessful();
    } catch (Throwable e) {
      // When the statement fails, the transaction ends without being marked successful, so its
      // changes are rolled back. The same follow-up query and statement as the success path then
      // run before the error is rethrown.
      super.endTransaction();
      _db.query(app.strings.text.codec.TextDecoder.decode(new byte[]{}, 86)).close();
      // The last statement runs only when no outer transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL(app.strings.text.codec.TextDecoder.decode(new byte[]{}, 37));
      }
      throw e;
    }
    // The success path ends the transaction and runs the same cleanup steps as the failure path.
    super.endTransaction();
    _db.query(StringDecoder.decode(new byte[]{}, 81)).close();
    if (!_db.inTransaction()) {
      _db.execSQL(StringDecoder.decode(new byte[]{}, 101));
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so the tracker has no shadow tables or views to follow and watches only
    // the table name it is given.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
        StringDecoder.decode(new byte[]{}, 84));
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version handed to the delegate. The two decoded strings after the
    // delegate are the identity hashes RoomOpenHelper compares to detect a schema change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL(StringDecoder.decode(new byte[]{}, 165));
        db.execSQL(StringDecoder.decode(new byte[]{}, 123));
        db.execSQL(app.strings.text.codec.TextDecoder.decode(new byte[]{}, 80));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL(app.strings.text.codec.TextDecoder.decode(new byte[]{}, 71));
        // mCallbacks may be null when no callbacks were registered. Each registered callback is
        // told about the destructive migration after the drop statement runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before the tracker is initialised, so the tracker and later calls
        // use this opened instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // FTS sync triggers are dropped before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Four columns are expected, and every one is not-null. Only the first has primary-key
        // position 1; position 0 marks the other three as outside the key.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(4);
        _columns.put(StringDecoder.decode(new byte[]{}, 107), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 190), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(app.strings.text.codec.TextDecoder.decode(new byte[]{}, 143), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 183), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode(new byte[]{}, 166), new TableInfo.Column(app.strings.text.codec.TextDecoder.decode(new byte[]{}, 185), app.strings.text.codec.TextDecoder.decode(new byte[]{}, 120), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put(StringDecoder.decode(new byte[]{}, 0), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 102), app.strings.text.codec.TextDecoder.decode(new byte[]{}, 96), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo(StringDecoder.decode(new byte[]{}, 42), _columns, _foreignKeys, _indices);
        final TableInfo _existing = TableInfo.read(db, app.strings.text.codec.TextDecoder.decode(new byte[]{}, 61));
        // The expected description is compared with the one read from the database. On a mismatch,
        // both descriptions are joined into the failure message so the difference can be seen.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, app.strings.text.codec.TextDecoder.decode(new byte[]{}, 72) + _info + app.strings.text.codec.TextDecoder.decode(new byte[]{}, 255) + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode(new byte[]{}, 168), app.strings.text.codec.TextDecoder.decode(new byte[]{}, 49));
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper comes from the configured factory, so the SQLite backend is whatever the
    // configuration supplies.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are defined, so an empty list is returned.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO class is mapped to the converters its implementation requires, so Room can check
    // that each one was supplied.
    _typeConvertersMap.put(RecordDao.class, RecordDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public RecordDao getDsrDao() {
    // The fast path skips the lock once the DAO exists. Inside the lock the null check is
    // repeated, so two racing threads still create only one RecordDao.
    if (dsrDao != null) {
      return dsrDao;
    } else {
      synchronized(this) {
        if(dsrDao == null) {
          dsrDao = new RecordDaoImpl(this);
        }
        return dsrDao;
      }
    }
  }
}
