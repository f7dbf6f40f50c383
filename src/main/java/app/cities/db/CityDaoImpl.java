/*
 * Implements getAllCities in Room's style: it builds a statement from decoded SQL, runs it on the
 * supplied RoomDatabase, maps each cursor row to a CityEntity, and then releases the cursor and
 * the statement.
 */
package app.cities.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.strings.codec.decoder.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import app.cities.model.CityEntity;
import app.text.codec.core.util.TextDecoder;

/** @noinspection ALL*/
public final class CityDaoImpl implements CityDao {

    /**
     * The database that every query runs against, supplied through the constructor.
     */
    public final RoomDatabase database;

    public CityDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<CityEntity> getAllCities() {
        // Decoded value is not used
        StringDecoder.decode(new byte[]{}, 56);
        String _sql = TextDecoder.decode(new byte[]{}, 27);
        // An argument count of 0 means the statement binds no parameters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room check that fails if this blocking call is made inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // Passing false asks DBUtil not to copy the cursor, and null supplies no cancellation
        // signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Each lookup throws if the decoded column name is not in the result, so a schema
            // mismatch fails before any row is read.
            int _cursorIndexOfLong = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 5));
            int _cursorIndexOfFirstText = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 171));
            int _cursorIndexOfSecondText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 73));
            int _cursorIndexOfThirdText = CursorUtil.getColumnIndexOrThrow(_cursor, TextDecoder.decode(new byte[]{}, 0));
            int _cursorIndexOfFourthText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 144));
            int _cursorIndexOfFifthText = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(new byte[]{}, 2));
            // Presized to the row count, so an empty table yields an empty list rather than null.
            final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CityEntity _item;
                final long _tmpLong;
                // The long column is read with no null check, unlike the five text columns below.
                _tmpLong = _cursor.getLong(_cursorIndexOfLong);
                final String _tmpFirstText;
                // Each text column is checked with isNull first, so a SQL NULL becomes a Java
                // null.
                if (_cursor.isNull(_cursorIndexOfFirstText)) {
                    _tmpFirstText = null;
                } else {
                    _tmpFirstText = _cursor.getString(_cursorIndexOfFirstText);
                }
                final String _tmpSecondText;
                if (_cursor.isNull(_cursorIndexOfSecondText)) {
                    _tmpSecondText = null;
                } else {
                    _tmpSecondText = _cursor.getString(_cursorIndexOfSecondText);
                }
                final String _tmpThirdText;
                if (_cursor.isNull(_cursorIndexOfThirdText)) {
                    _tmpThirdText = null;
                } else {
                    _tmpThirdText = _cursor.getString(_cursorIndexOfThirdText);
                }
                final String _tmpFourthText;
                if (_cursor.isNull(_cursorIndexOfFourthText)) {
                    _tmpFourthText = null;
                } else {
                    _tmpFourthText = _cursor.getString(_cursorIndexOfFourthText);
                }
                final String _tmpFifthText;
                if (_cursor.isNull(_cursorIndexOfFifthText)) {
                    _tmpFifthText = null;
                } else {
                    _tmpFifthText = _cursor.getString(_cursorIndexOfFifthText);
                }
                // Arguments follow the lookup order above: the long first, then the five texts.
                _item = new CityEntity(_tmpLong,_tmpFirstText,_tmpSecondText,_tmpThirdText,_tmpFourthText,_tmpFifthText);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success or on any exception, so the cursor is closed and the statement
            // released even if a column lookup throws.
            _cursor.close();
            _statement.release();
        }
    }
}
