/*
 * Holds a description string alongside an index and a date, each read from a JSON key through
 * Gson; equals and hashCode both use exactly these three strings, so notes with the same text
 * match.
 */
package app.airquality.model

import com.google.gson.annotations.SerializedName
import app.util.strings.codec.runtime.TextDecoder
import com.strings.codec.runtime.StringDecoder

class IndexNote constructor(
  @field:SerializedName("index") private val index :      String,
  @field:SerializedName("desc") val description :  String,
  @field:SerializedName("date") private val date: String
) {

  override fun equals(other : Any?) : Boolean {
    if (this === other) return true
    if (other !is IndexNote) return false

    if (date != other.date) return false
    if (description != other.description) return false
    if (index != other.index) return false

    return true
  }

  /**
   * Seeds with the date, then folds in the description and the index by multiplying by 31 at each
   * step.
   */
  override fun hashCode() : Int {
    var result = date.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + index.hashCode()
    return result
  }

  /**
   * Appends decoded labels around the date, description and index, then closes with ')'.
   */
  override fun toString() : String {
    return StringBuilder().append(StringDecoder.decode(byteArrayOf(), 180)).append(date)
        .append(TextDecoder.decode(byteArrayOf(), 50)).append(description)
        .append(StringDecoder.decode(byteArrayOf(), 230)).append(index)
        .append(')').toString()
  }
}
