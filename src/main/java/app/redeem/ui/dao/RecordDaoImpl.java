/*
 * Implements RecordDao on a RoomDatabase. Two Room adapters, built once in the constructor, bind a
 * DsrRecord's fields into the insert and delete statements, and each write runs in its own
 * transaction. getAll returns a LiveData whose callable the invalidation tracker re-runs, turning
 * each cursor row back into a DsrRecord. Statement texts and column names come from TextDecoder
 * and StringDecoder calls, not literals, so the placeholder order in bind and the names looked up
 * in getAll must stay in step with the entity's table.
 */
package app.redeem.ui.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.common.text.codec.impl.TextDecoder;
import com.support.strings.util.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecordDaoImpl implements RecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DsrRecord> __insertionAdapterOfDsrRecord;

  private final EntityDeletionOrUpdateAdapter<DsrRecord> __deletionAdapterOfDsrRecord;

  public RecordDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDsrRecord = new EntityInsertionAdapter<DsrRecord>(__db) {
      @Override
      public String createQuery() {
        return TextDecoder.decode(new byte[]{}, 4);
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DsrRecord value) {
        // Placeholders are filled by position: 1 record id, 2 name, 3 type, 4 timestamp.
        stmt.bindLong(1, value.getRecordId());
        // A null name or type is bound as SQL NULL instead of being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfDsrRecord = new EntityDeletionOrUpdateAdapter<DsrRecord>(__db) {
      @Override
      public String createQuery() {
        return TextDecoder.decode(new byte[]{}, 134);
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DsrRecord value) {
        // Only the record id is bound, so the delete matches a row by id alone and ignores the
        // record's other fields.
        stmt.bindLong(1, value.getRecordId());
      }
    };
  }

  @Override
  public long insert(final DsrRecord dsr) {
    // Room rejects this blocking call while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfDsrRecord.insertAndReturnId(dsr);
      // Marking success before endTransaction makes it commit; if insertAndReturnId throws, this
      // line is skipped and the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final DsrRecord dsr) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, so 0 means no stored row had that id.
      final int _total = __deletionAdapterOfDsrRecord.handle(dsr);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DsrRecord>> getAll() {
    final String _sql = ((TextDecoder) null)
        .decode(new byte[]{}, 71);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(((TextDecoder) null)
        .decode(new byte[]{}, 129), 0);
    // While the LiveData is observed, the tracker re-runs the callable whenever the named table
    // changes; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{((TextDecoder) null)
        .decode(new byte[]{}, 214)}, false, new Callable<List<DsrRecord>>() {
      @Override
      public List<DsrRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up once per run, and getColumnIndexOrThrow fails at once if a
          // column is missing rather than reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, ((TextDecoder) null)
              .decode(new byte[]{}, 9));
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 78));
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 120));
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, ((TextDecoder) null)
              .decode(new byte[]{}, 190));
          // The list is sized to the row count, so an empty table gives an empty list, never null.
          final List<DsrRecord> _result = new ArrayList<DsrRecord>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DsrRecord _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new DsrRecord(_tmpId,_tmpName,_tmpType,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a read or constructor call throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, since every field is an int, long or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
