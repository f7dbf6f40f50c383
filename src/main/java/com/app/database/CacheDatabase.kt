/*
 * Supplies one lazily built Room database of city rows, which is filled from a bundled input
 * stream the first time it is opened.
 */
package com.app.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.common.text.codec.StringDecoder
import app.base.ui.AppHolder
import app.cities.db.CityDao
import app.cities.db.RawCityStreamCallable
import app.cities.model.CityEntity

@Database(entities = [CityEntity::class], version = 1, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {
    companion object {
        private val DB_NAME = StringDecoder.decode(byteArrayOf(), 126)
        private var instance: CacheDatabase? = null

        // Prepopulated from the bundled stream; rebuilt on schema change.
        @Synchronized
        fun getInstance(): CacheDatabase {
            // Because the method is synchronized, two threads that both see null here still build
            // only one instance.
            if (instance == null) {
                // The builder allows queries on the main thread and uses the stream as the initial
                // database file, so callers do no setup before querying.
                instance = Room.databaseBuilder(
                    AppHolder.getApplication(),
                    CacheDatabase::class.java, core.util.text.codec.strings.StringDecoder.decode(byteArrayOf(), 247)
                ).allowMainThreadQueries()
                    .createFromInputStream(RawCityStreamCallable.INSTANCE).fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }

    /**
     * Room generates this DAO's implementation, and it is the only query path this database
     * exposes.
     */
    abstract val dao: CityDao
}
