/*
 * Room entity stored in table common_dsr01; an insert with recordId 0 gets a generated key.
 */
package app.redeem.ui.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.security.codec.strings.StringDecoder

/**
 * 表名为 common_dsr01 的数据库 Bean
 */
@Entity(tableName = "common_dsr01")
data class DsrRecord(
    @PrimaryKey(autoGenerate = true)
    val recordId: Int = 0, // 本地数据库唯一标识符
    val name: String = "",
    val type: String = "",
    val timestamp: Long = 0L
) {
    companion object {
        @JvmField
        val defaultTag = StringDecoder.decode(byteArrayOf(), 44)
    }
}
