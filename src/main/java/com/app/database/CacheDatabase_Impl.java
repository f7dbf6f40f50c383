/*
 * Implements the abstract CacheDatabase on Room, at schema version 1. Room calls createOpenHelper
 * and createInvalidationTracker while the database is set up. The open callback creates, drops and
 * validates the schema; validation compares one six-column table against what is stored on disk.
 * When the database opens, onOpen stores the handle and starts the invalidation tracker, and only
 * then notifies the registered callbacks. getDao lazily builds a single CityDaoImpl that every
 * caller then shares.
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

import com.strings.codec.util.StringDecoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.cities.db.CityDaoImpl;
import app.cities.db.CityDao;
import app.text.core.codec.impl.TextDecoder;

@SuppressWarnings("unchecked")
public final class CacheDatabase_Impl extends CacheDatabase {
    @Override
    public void clearAllTables() {
        // Room's check throws here when called on the main thread, unless the configuration allows
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The statement runs inside a transaction so it applies all at once or not at all.
            super.beginTransaction();
            writableDatabase.execSQL(StringDecoder.decode(new byte[]{}, 236));
            super.setTransactionSuccessful();
        } catch (Throwable e) {
            // On failure the transaction ends without being marked successful, so it rolls back;
            // the same follow-up steps still run before the error is rethrown.
            super.endTransaction();
            writableDatabase.query(TextDecoder.decode(new byte[]{}, 79)).close();
            // The follow-up statement runs only when no enclosing transaction is still open on
            // this connection.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL(TextDecoder.decode(new byte[]{}, 66));
            }
            throw e;
        }
        // On the normal path setTransactionSuccessful has been called, so ending the transaction
        // commits.
        super.endTransaction();
        writableDatabase.query(TextDecoder.decode(new byte[]{}, 41)).close();
        if (!writableDatabase.inTransaction()) {
            writableDatabase.execSQL(TextDecoder.decode(new byte[]{}, 52));
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, so the tracker has no shadow tables and no views to map onto base
        // tables.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, StringDecoder.decode(new byte[]{}, 68));
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The 1 passed to the delegate is the schema version; the two strings after the delegate
        // are the identity hash and legacy hash that Room compares with those stored in the
        // database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // The three statements run in this order when the database file is first created.
                db.execSQL(StringDecoder.decode(new byte[]{}, 146));
                db.execSQL(TextDecoder.decode(new byte[]{}, 18));
                db.execSQL(TextDecoder.decode(new byte[]{}, 207));
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // The statement runs first, then each registered callback is told that a
                // destructive migration happened.
                db.execSQL(TextDecoder.decode(new byte[]{}, 112));
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is assigned before the tracker is initialised, because the tracker
                // works through this database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int i = 0, _size = mCallbacks.size(); i < _size; i++) {
                        mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Room's FTS sync triggers are dropped before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Column arguments are name, type, not-null, primary-key position and default.
                // Here every column is NOT NULL, only the first has key position 1 (the rest have
                // 0), and none has a default.
                final HashMap<String, TableInfo.Column> _columnsCity = new HashMap<String, TableInfo.Column>(6);
                _columnsCity.put(TextDecoder.decode(new byte[]{}, 193), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 22), true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put(StringDecoder.decode(new byte[]{}, 103), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 0), TextDecoder.decode(new byte[]{}, 144), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put(TextDecoder.decode(new byte[]{}, 155), new TableInfo.Column(TextDecoder.decode(new byte[]{}, 244), TextDecoder.decode(new byte[]{}, 151), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put(TextDecoder.decode(new byte[]{}, 173), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 112), TextDecoder.decode(new byte[]{}, 163), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put(StringDecoder.decode(new byte[]{}, 20), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 179), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCity.put(TextDecoder.decode(new byte[]{}, 132), new TableInfo.Column(StringDecoder.decode(new byte[]{}, 130), TextDecoder.decode(new byte[]{}, 116), true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // These sets are empty, so the stored table must also have no foreign keys and no
                // indices to match.
                final HashSet<TableInfo.ForeignKey> _foreignKeysCity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCity = new TableInfo(TextDecoder.decode(new byte[]{}, 57), _columnsCity, _foreignKeysCity, _indicesCity);
                // TableInfo.read builds the same description from the schema that is actually
                // stored in db.
                final TableInfo _existingCity = TableInfo.read(db, TextDecoder.decode(new byte[]{}, 17));
                // On any difference Room gets a failed result whose message joins the expected and
                // found descriptions, and it throws instead of opening.
                if (!_infoCity.equals(_existingCity)) {
                    return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode(new byte[]{}, 43)
                            + _infoCity
                            + StringDecoder.decode(new byte[]{}, 206) + _existingCity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, StringDecoder.decode(new byte[]{}, 15), TextDecoder.decode(new byte[]{}, 4));
        // The helper is built from the context, the name and the callback in the configuration,
        // using the factory that the configuration supplies.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list is returned, so no automatic migrations are registered.
        return Arrays.asList(new Migration[]{});
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty, so callers need not supply any AutoMigrationSpec.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // CityDao is listed with an empty list, so it needs no type converters.
        _typeConvertersMap.put(CityDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * The field is volatile so that a DAO published under the lock is fully visible to the
     * unlocked read in getDao.
     */
    private volatile CityDao _cityDao;

    @Override
    public CityDao getDao() {
        // After first creation, the fast path returns the DAO without taking the lock.
        if (_cityDao != null) {
            return _cityDao;
        } else {
            synchronized(this) {
                // The field is checked again under the lock, so two threads that both saw null
                // still create only one CityDaoImpl.
                if(_cityDao == null) {
                    _cityDao = new CityDaoImpl(this);
                }
                return _cityDao;
            }
        }
    }
}
