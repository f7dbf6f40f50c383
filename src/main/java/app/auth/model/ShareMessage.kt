/*
 * Holds a text and a channel, which Gson maps by key; Parcelize generates the Parcelable code, so
 * a ShareMessage can be put into an Android Parcel or Bundle.
 */
package app.auth.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.util.strings.codec.cipher.StringCipher
import app.util.text.helper.MiscHelper
import com.text.codec.strings.StringDecoder
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShareMessage(
    @field:SerializedName("text") val text: String,
    @field:SerializedName("channel") val channel: String
) : Parcelable {
    /**
     * Unlike the other models, this passes a one-element byte array to appendDecodedOnlyResult and
     * mixes StringCipher and StringDecoder pieces.
     */
    override fun toString(): String = MiscHelper.appendDecodedOnlyResult(byteArrayOf(67), 237, StringBuilder().apply {
        append(StringCipher.decode(byteArrayOf(), 103))
        append(text)
        append(StringDecoder.decode(byteArrayOf(), 19))
        append(channel)
    })
}
