package app.cities.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.text.strings.decoder.TextDecoder
import com.ixtafen.strings.decoding.StringDecoder

/**
 * Room's autoGenerate means an id of 0 counts as unset and gets a value assigned on insert.
 */
@Entity(tableName = "city_all")
class CityEntity(
    @PrimaryKey(autoGenerate = true)
    var id: Long,
    val name: String,
    val state: String,
    val region: String,
    val country: String,
    val code: String
) {

    /**
     * Checks id first, then each text field in declaration order, and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityEntity) return false
        val e = other
        if (id != e.id) return false
        if (!(name == e.name)) return false
        if (!(state == e.state)) return false
        if (!(region == e.region)) return false
        if (!(country == e.country)) return false
        if (!(code == e.code)) return false
        return true
    }

    /**
     * id is a var, so changing it changes the hash; don't change it while the instance sits in a
     * hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + region.hashCode()
        result = result * 31 + country.hashCode()
        result = result * 31 + code.hashCode()
        return result
    }

    /**
     * Each field follows a decoded label, and a closing ')' ends the text.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append(StringDecoder.decode(byteArrayOf(), 51)).append(id)
            append(TextDecoder.decode(byteArrayOf(), 73)).append(name)
            append(TextDecoder.decode(byteArrayOf(), 226)).append(state)
            append(TextDecoder.decode(byteArrayOf(), 217)).append(region)
            append(TextDecoder.decode(byteArrayOf(), 72)).append(country)
            append(StringDecoder.decode(byteArrayOf(), 42)).append(code)
            append(')')
        }.toString()
    }

    companion object {
        init {
            // Decoded when the class loads; the result is not used.
            StringDecoder.decode(byteArrayOf(), 216)
        }
    }
}
