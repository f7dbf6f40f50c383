/*
 * Room DAO base type declaring no query methods of its own.
 */
package app.storage.kvlite;

import androidx.room.Dao;

@Dao
public abstract class LocationDao {
}
