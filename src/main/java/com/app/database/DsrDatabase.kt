/*
 * Caches one Room database of redeem records. It is built on the first call and returned unchanged
 * on later calls.
 */
package com.app.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.common.text.codec.StringDecoder
import app.redeem.ui.dao.DsrRecord
import app.redeem.ui.dao.RecordDao

@Database(entities = [DsrRecord::class], version = 1, exportSchema = false)
abstract class DsrDatabase() : RoomDatabase() {
    companion object {
        private val DATABASE_NAME = StringDecoder.decode(byteArrayOf(), 69)
        private var instance: DsrDatabase? = null
        fun getDatabase(context: Context): DsrDatabase {
            // The builder uses the application context, so the cached instance does not keep the
            // passed-in context alive, and main-thread queries are allowed.
            return instance ?: Room.databaseBuilder(
                context.applicationContext,
                DsrDatabase::class.java, core.util.text.codec.strings.StringDecoder.decode(byteArrayOf(), 100)
            ).allowMainThreadQueries().build().also { instance = it }
        }
    }

    abstract val dsrDao: RecordDao
}
