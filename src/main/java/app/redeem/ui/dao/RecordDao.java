/*
 * Declares the Room access contract for DsrRecord rows: a transactional insert that returns the
 * new row id, a transactional delete that returns the rows removed, and an observable query of
 * every row.
 */
package app.redeem.ui.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

@Dao
public interface RecordDao {

    @Transaction
    @Insert
    long insert(DsrRecord dsrRecord);

    @Transaction
    @Delete
    int delete(DsrRecord dsrRecord);

    @Query("SELECT * FROM common_dsr01")
    LiveData<List<DsrRecord>> getAll();
}
