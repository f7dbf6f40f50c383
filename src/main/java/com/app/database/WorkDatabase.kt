/*
 * Declares a Room database over key-value entities, exposing their DAO under an alias and a name
 * for whoever builds it.
 */
package com.app.database

import androidx.room.Database
import androidx.room.RoomDatabase
import core.util.text.codec.strings.StringDecoder
import app.storage.kvlite.KvLiteEntity as WorkEntity
import app.storage.kvlite.LocationDao as WorkLogDao

@Database(entities = [WorkEntity::class], version = 1, exportSchema = false)
abstract class WorkDatabase : RoomDatabase() {
    companion object {
        /**
         * JvmField exposes the name to Java as a plain static field.
         */
        @JvmField
        val databaseName = StringDecoder.decode(byteArrayOf(), 228)
    }

    abstract fun workDao(): WorkLogDao
}
