/*
 * Room DAO implementation whose constructor builds three adapters for KvLiteEntity against the
 * given database: insertion, deletion and update. Each adapter takes its SQL text from a decoded
 * string in createQuery and fills that statement's parameters in bind by one-based index, binding
 * six for insert, one for delete and seven for update.
 */
package app.storage.kvlite;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.text.codec.cipher.runtime.TextDecoder;

import com.strings.codec.core.StringDecoder;

import java.util.Objects;

public final class LocationDaoImpl extends LocationDao {

    public LocationDaoImpl(RoomDatabase database) {
        // 插入持久化数据实体类
        EntityInsertionAdapter<KvLiteEntity> entityInsertionAdapter = new EntityInsertionAdapter<KvLiteEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KvLiteEntity it) {
                // Throws NullPointerException on a null entity before any parameter is bound.
                Objects.requireNonNull(it);
                // SQLite parameters start at index 1; here 1 and 2 are set to null and 3 to 6 to
                // zero.
                supportSQLiteStatement.bindNull(1);
                supportSQLiteStatement.bindNull(2);
                supportSQLiteStatement.bindLong(3, 0);
                supportSQLiteStatement.bindLong(4, 0);
                supportSQLiteStatement.bindLong(5, 0);
                supportSQLiteStatement.bindLong(6, 0);
            }

            @Override
            public String createQuery() {
                // Room prepares this text once and can reuse the compiled statement across
                // inserts.
                return TextDecoder.decode(new byte[]{}, 44);
            }
        };

        // 删除持久化数据实体类
        EntityDeletionOrUpdateAdapter<KvLiteEntity> entityDeletionAdapter = new EntityDeletionOrUpdateAdapter<KvLiteEntity>(database) {

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KvLiteEntity it) {
                Objects.requireNonNull(it);
                // Only index 1 is bound, against six on insert and seven on update.
                supportSQLiteStatement.bindNull(1);
            }

            @Override
            public String createQuery() {
                return StringDecoder.decode(new byte[]{}, 7);
            }
        };

        // 更新持久化数据实体类
        EntityDeletionOrUpdateAdapter<KvLiteEntity> entityUpdateAdapter = new EntityDeletionOrUpdateAdapter<KvLiteEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, KvLiteEntity it) {
                Objects.requireNonNull(it);
                supportSQLiteStatement.bindNull(1);
                supportSQLiteStatement.bindNull(2);
                supportSQLiteStatement.bindLong(3, 0);
                supportSQLiteStatement.bindLong(4, 0);
                supportSQLiteStatement.bindLong(5, 0);
                supportSQLiteStatement.bindLong(6, 0);
                // Index 7 comes after the same six bindings used on insert.
                supportSQLiteStatement.bindNull(7);
            }

            @Override
            public String createQuery() {
                return TextDecoder.decode(new byte[]{}, 204);
            }
        };
    }

}
