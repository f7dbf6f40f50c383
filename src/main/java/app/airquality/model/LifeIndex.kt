/*
 * Gson-mapped set of life-index lists keyed "ultraviolet", "comfort", "coldRisk", "dressing" and
 * "carWashing". Only ultraviolet is typed, as IndexNote entries, and public. The other four stay
 * private as List<Any>.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.text.codec.strings.TextDecoder
import com.strings.codec.core.StringDecoder

class LifeIndex(@field:SerializedName("ultraviolet") val ultraviolet: List<IndexNote>,
                @field:SerializedName("comfort") private val comfort: List<Any>,
                @field:SerializedName("coldRisk") private val coldRisk: List<Any>,
                @field:SerializedName("dressing") private val dressing: List<Any>,
                @field:SerializedName("carWashing") private val carWashing: List<Any>
) {

    /**
     * Builds the debug string by alternating decoded labels with each list, in alphabetical field
     * order, and ends with a closing parenthesis.
     */
    override fun toString(): String = "${TextDecoder.decode(byteArrayOf(), 9)}$carWashing${TextDecoder.decode(byteArrayOf(), 24)}$coldRisk${StringDecoder.decode(byteArrayOf(), 36)}$comfort${TextDecoder.decode(byteArrayOf(), 250)}$dressing${StringDecoder.decode(byteArrayOf(), 87)}$ultraviolet)"

    /**
     * Folds the five list hashes in the same order as toString, multiplying by 31 before each
     * addition so the position of each list affects the result.
     */
    override fun hashCode(): Int = 31.let {
        var i2 = carWashing.hashCode() * it
        i2 = (i2 + coldRisk.hashCode()) * it
        i2 = (i2 + comfort.hashCode()) * it
        i2 = (i2 + dressing.hashCode()) * it
        (i2 + ultraviolet.hashCode())
    }

    /**
     * Each pair of lists is compared through List equals, element by element, so the order of
     * entries inside a list matters as well as their contents.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else when (other) {
            is LifeIndex -> !(carWashing != other.carWashing || coldRisk != other.coldRisk || comfort != other.comfort || dressing != other.dressing || ultraviolet != other.ultraviolet)
            else -> false
        }
    }
}
