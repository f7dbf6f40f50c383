/*
 * Moves the schema from version 1 to 2 by running one SQL statement decoded at runtime.
 */
package app.cache.store.impl

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.util.strings.codec.core.StringDecoder

class Migration1To2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL(StringDecoder.decode(byteArrayOf(), 87))
    }
}
