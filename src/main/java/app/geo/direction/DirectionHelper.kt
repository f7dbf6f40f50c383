/*
 * Provides direction lookups and Date formatting helpers from a singleton whose state is built
 * once in its init block. Nine fixed float ranges split a 0–360 span. A separate array of six
 * names is filled by decoder calls, and sectorNameFor picks from it by integer band. Date.format
 * backs Date.formatToInt, which parses the formatted text as an Int.
 */
package app.geo.direction

import android.annotation.SuppressLint
import app.util.codec.helper.TextDecoder
import com.shared.text.codec.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.ranges.ClosedFloatingPointRange

object DirectionHelper {

    @JvmField
    val Directions: List<String> = listOf()

    @JvmField
    val fixedLabels: List<String> = listOf()

    @JvmField
    val altLabels: List<String> = listOf()

    @JvmField
    val extraLabels: List<String> = listOf()

    /**
     * Neighbouring ranges share their endpoints, so a value such as 15f lies in two ranges. The
     * first and last ranges each cover 15 degrees, at opposite ends of the span.
     */
    @JvmField
    val sectorRanges: List<ClosedFloatingPointRange<Float>> = listOf(
        0f..15f,
        15f..75f,
        75f..105f,
        105f..165f,
        165f..195f,
        195f..255f,
        255f..285f,
        285f..345f,
        345f..360f,
    )

    @JvmField
    val sectorNames: Array<String>

    /**
     * Only the six decoder results placed in sectorNames are kept; every other result in this
     * block is discarded.
     */
    init {
        StringDecoder.decode(byteArrayOf(), 48)
        StringDecoder.decode(byteArrayOf(), 98)
        StringDecoder.decode(byteArrayOf(), 239)
        TextDecoder.decode(byteArrayOf(), 203)
        TextDecoder.decode(byteArrayOf(), 204)
        TextDecoder.decode(byteArrayOf(), 102)
        StringDecoder.decode(byteArrayOf(), 91)
        TextDecoder.decode(byteArrayOf(), 102)
        StringDecoder.decode(byteArrayOf(), 246)
        StringDecoder.decode(byteArrayOf(), 23)
        TextDecoder.decode(byteArrayOf(), 11)
        TextDecoder.decode(byteArrayOf(), 228)
        StringDecoder.decode(byteArrayOf(), 247)
        // The val has no initializer, so it must be assigned here; sectorNameFor reads positions 0
        // through 5.
        sectorNames = arrayOf(
            StringDecoder.decode(byteArrayOf(), 214),
            TextDecoder.decode(byteArrayOf(), 140),
            StringDecoder.decode(byteArrayOf(), 17),
            StringDecoder.decode(byteArrayOf(), 63),
            StringDecoder.decode(byteArrayOf(), 43),
            StringDecoder.decode(byteArrayOf(), 249),
        )
        StringDecoder.decode(byteArrayOf(), 44)
        StringDecoder.decode(byteArrayOf(), 81)
        StringDecoder.decode(byteArrayOf(), 84)
        StringDecoder.decode(byteArrayOf(), 202)
        StringDecoder.decode(byteArrayOf(), 6)
        StringDecoder.decode(byteArrayOf(), 161)
    }

    /**
     * Each call builds a new SimpleDateFormat, so no formatter instance is shared between calls.
     */
    @SuppressLint("SimpleDateFormat")
    fun Date.format(format: String): String = SimpleDateFormat(format).format(this)

    /**
     * toInt throws NumberFormatException when the formatted text is not a plain integer.
     */
    fun Date.formatToInt(): Int = this.format(TextDecoder.decode(byteArrayOf(), 110))
        .toInt()

    /**
     * Picks one of the six sector names by band:
     * 0–50, 51–100, 101–150, 151–200, 201–300, and everything else.
     */
    fun sectorNameFor(bearingDeg: Int): String {
        // The bands use Int values and do not use sectorRanges. For example, 200 gives index 3,
        // 201 gives index 4, and 301 or any negative value falls to index 5.
        return when (bearingDeg) {
            in 0..50 -> sectorNames[0]
            in 51..100 -> sectorNames[1]
            in 101..150 -> sectorNames[2]
            in 151..200 -> sectorNames[3]
            in 201..300 -> sectorNames[4]
            else -> sectorNames[5]
        }
    }
}
