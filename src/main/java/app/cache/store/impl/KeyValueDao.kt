/*
 * Room data access for the kvlite table, offering simple lookup, insert, update, delete and count
 * queries plus upserts that run inside a transaction. upsert fills in missing timestamps, looks
 * the key up, and then updates or inserts. upsertAll repeats that for each entity in one
 * transaction.
 */
package app.cache.store.impl

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
abstract class KeyValueDao {

    @Query("SELECT * FROM kvlite WHERE keys = :key LIMIT 1")
    abstract fun findByKey(key: String): KeyValueEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: KeyValueEntity)

    @Update
    abstract fun update(entity: KeyValueEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(entities: List<KeyValueEntity>)

    @Update
    abstract fun updateAll(entities: List<KeyValueEntity>): Int

    @Delete
    abstract fun delete(entity: KeyValueEntity): Int

    /**
     * updatedAt is stamped only when it is 0, so a value the caller already set is written
     * unchanged. The passed entity is modified in place and returned.
     */
    @Transaction
    open fun upsert(entity: KeyValueEntity): KeyValueEntity {
        val now = System.currentTimeMillis()
        if (entity.createdAt == 0L) entity.createdAt = now
        if (entity.updatedAt == 0L) entity.updatedAt = now

        // An existing row keeps its original creation time
        val exist = findByKey(entity.key)
        if (exist != null) {
            entity.createdAt = exist.createdAt
            update(entity)
        } else {
            insert(entity)
        }
        return entity
    }

    @Query("SELECT COUNT(*) FROM kvlite")
    abstract fun count(): Int

    /**
     * Each entity is changed in place, so the returned list is the input list.
     */
    @Transaction
    open fun upsertAll(entities: List<KeyValueEntity>): List<KeyValueEntity> {
        for (entity in entities) {
            upsert(entity)
        }
        return entities
    }
}
