/*
 * Holds one action's display data from the constructor, plus mutable settings (type, priority,
 * design size, click listener, text, binder) assigned after construction and an optional extras
 * map. Equality and hashing use only the nine constructor values, so changing a mutable setting or
 * an extra never changes how two instances compare or where one sits in a hash-based collection.
 * toString joins decoded text fragments with those nine values and passes the builder to
 * MiscHelper for its final string. The companion holds four integer action constants and nine text
 * constants decoded once.
 */
package app.overlay.control

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import app.ad.callback.BiConsumer2
import app.util.crypt.helper.TextDecoder
import app.util.text.helper.MiscHelper
import com.stringguard.runtime.text.StringDecoder

/**
 * Data class that holds action data.
 */
data class ActionIds(

    /**
     * Action id.
     */
    val id: Int,
    /**
     * Action title.
     */
    val title: String,
    /**
     * Action subtitle.
     */
    val subtitle: String,
    /**
     * Action view.
     */
    val view: View,
    /**
     * Position.
     */
    val position: Int,
    /**
     * Label items.
     */
    val labels: List<String>?,
    /**
     * Label.
     */
    val label: String,
    /**
     * Value.
     */
    val value: String,
    /**
     * Image.
     */
    val image: Bitmap?

) {

    /**
     * Type.
     */
    var typeId = 0
    /**
     * Priority.
     */
    var priority = 0
    /**
     * Design size of the ad's template, which a scaled slot keeps.
     */
    var designWidth = 0
    /**
     * Height half of the design size; like designWidth it stays 0 until a caller sets it.
     */
    var designHeight = 0
    /**
     * Click listener.
     */
    var clickListener: View.OnClickListener? = null
    /**
     * Text.
     */
    var text: String = ""
    /**
     * Binder.
     */
    var binder: BiConsumer2<ViewGroup, List<View>>? = null

    /**
     * Extras map, created on first put.
     */
    private var extras: MutableMap<String, Any>? = null

    /**
     * Get extra by key.
     *
     * @param key Extra key
     * @return Extra, or null if no extras were put
     */
    fun getExtra(key: String): Any? {
        // The safe call returns null both before any putExtra and for a missing key, so callers
        // cannot tell these cases apart.
        return extras?.get(key)
    }

    /**
     * Put extra.
     *
     * @param key Extra key
     * @param value Extra value
     */
    fun putExtra(key: String, value: Any) {
        // The map is only allocated on the first put, so instances without extras carry none.
        if (extras == null) {
            extras = HashMap()
        }
        // The non-null assertion holds because the branch above has just assigned the map; putting
        // an existing key replaces its earlier value.
        extras!![key] = value
    }

    /**
     * Leaves out typeId, priority, design size, listener, text, binder and extras, and compares
     * view and image with their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionIds) return false
        return id == other.id &&
                title == other.title &&
                subtitle == other.subtitle &&
                view == other.view &&
                position == other.position &&
                labels == other.labels &&
                label == other.label &&
                value == other.value &&
                image == other.image
    }

    /**
     * Folds the same fields as equals with the usual multiplier 31, with null labels or image
     * adding 0. For example, id 1 with a title hash h gives 31 + h after the second step.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + view.hashCode()
        result = 31 * result + position
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + label.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        return result
    }



    /**
     * Appends the constructor values in declaration order, each after its decoded fragment; no
     * mutable property or extra appears in the result.
     */
    override fun toString(): String {
        val builder = StringBuilder()
            .append(StringDecoder.decode(byteArrayOf(), 84))
            .append(id)
            .append(TextDecoder.decode(byteArrayOf(), 134)).append(title)
            .append(TextDecoder.decode(byteArrayOf(), 110)).append(subtitle)
            .append(TextDecoder.decode(byteArrayOf(), 220)).append(view)
            .append(StringDecoder.decode(byteArrayOf(), 244))
            .append(position).append(StringDecoder.decode(byteArrayOf(), 6))
            .append(labels).append(StringDecoder.decode(byteArrayOf(), 136))
            .append(label)
            .append(TextDecoder.decode(byteArrayOf(), 138)).append(value)
            .append(StringDecoder.decode(byteArrayOf(), 168))
            .append(image)
        return MiscHelper.finishBuilder(byteArrayOf(121), 58, builder)
    }

    /**
     * ACTION_1 through ACTION_4 are compile-time integer constants.
     */
    companion object {

        /**
         * Action 1.
         */
        const val ACTION_1: Int = 1
        /**
         * Action 2.
         */
        const val ACTION_2: Int = 2
        /**
         * Action 3.
         */
        const val ACTION_3: Int = 3
        /**
         * Action 4.
         */
        const val ACTION_4: Int = 4

        @JvmField
        val TEXT_1: String = TextDecoder.decode(byteArrayOf(), 198)
        @JvmField
        val TEXT_2: String = StringDecoder.decode(byteArrayOf(), 147)
        @JvmField
        val TEXT_3: String = TextDecoder.decode(byteArrayOf(), 94)
        @JvmField
        val TEXT_4: String = StringDecoder.decode(byteArrayOf(), 202)
        @JvmField
        val TEXT_5: String = StringDecoder.decode(byteArrayOf(), 7)
        @JvmField
        val TEXT_6: String = StringDecoder.decode(byteArrayOf(), 104)
        @JvmField
        val TEXT_7: String = StringDecoder.decode(byteArrayOf(), 249)
        @JvmField
        val TEXT_8: String = StringDecoder.decode(byteArrayOf(), 121)
        @JvmField
        val TEXT_9: String = TextDecoder.decode(byteArrayOf(), 101)
    }
}
