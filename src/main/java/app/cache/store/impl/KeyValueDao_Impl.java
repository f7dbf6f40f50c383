package app.cache.store.impl;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * The implementation of {@link KeyValueDao}, written by hand in the form that Room's annotation
 * processor generates (there is no annotation processor in this build).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KeyValueDao_Impl extends KeyValueDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<KeyValueEntity> __insertionAdapterOfKeyValueEntity;

    private final EntityDeletionOrUpdateAdapter<KeyValueEntity> __deletionAdapterOfKeyValueEntity;

    private final EntityDeletionOrUpdateAdapter<KeyValueEntity> __updateAdapterOfKeyValueEntity;

    public KeyValueDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfKeyValueEntity = new EntityInsertionAdapter<KeyValueEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `kvlite` (`keys`,`text1`,`int1`,`int2`,`created_at`,`update_at`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final KeyValueEntity entity) {
                bindEntity(statement, entity);
            }
        };
        this.__deletionAdapterOfKeyValueEntity = new EntityDeletionOrUpdateAdapter<KeyValueEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `kvlite` WHERE `keys` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final KeyValueEntity entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        this.__updateAdapterOfKeyValueEntity = new EntityDeletionOrUpdateAdapter<KeyValueEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE OR ABORT `kvlite` SET `keys` = ?,`text1` = ?,`int1` = ?,`int2` = ?,`created_at` = ?,`update_at` = ? WHERE `keys` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final KeyValueEntity entity) {
                bindEntity(statement, entity);
                statement.bindString(7, entity.getKey());
            }
        };
    }

    private static void bindEntity(final SupportSQLiteStatement statement, final KeyValueEntity entity) {
        statement.bindString(1, entity.getKey());
        if (entity.getText() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getIntValue());
        statement.bindLong(4, entity.getLongValue());
        statement.bindLong(5, entity.getCreatedAt());
        statement.bindLong(6, entity.getUpdatedAt());
    }

    @Override
    public void insert(final KeyValueEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKeyValueEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<KeyValueEntity> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfKeyValueEntity.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final KeyValueEntity entity) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfKeyValueEntity.handle(entity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final KeyValueEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfKeyValueEntity.handle(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateAll(final List<KeyValueEntity> entities) {
        __db.assertNotSuspendingTransaction();
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfKeyValueEntity.handleMultiple(entities);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public KeyValueEntity upsert(final KeyValueEntity entity) {
        __db.beginTransaction();
        try {
            final KeyValueEntity _result = super.upsert(entity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<KeyValueEntity> upsertAll(final List<KeyValueEntity> entities) {
        __db.beginTransaction();
        try {
            final List<KeyValueEntity> _result = super.upsertAll(entities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public KeyValueEntity findByKey(final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM kvlite WHERE keys = ? LIMIT 1", 1);
        _statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "keys");
            final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text1");
            final int _cursorIndexOfIntValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
            final int _cursorIndexOfLongValue = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "update_at");
            final KeyValueEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new KeyValueEntity(
                        _cursor.getString(_cursorIndexOfKey),
                        _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText),
                        _cursor.getInt(_cursorIndexOfIntValue),
                        _cursor.getLong(_cursorIndexOfLongValue),
                        _cursor.getLong(_cursorIndexOfCreatedAt),
                        _cursor.getLong(_cursorIndexOfUpdatedAt));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int count() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM kvlite", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
