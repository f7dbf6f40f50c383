/*
 * Formats log output under a tag and hands it to LogForest.instance with a fixed numeric priority
 * per level. The map, list and text dumps each write a begin marker, a prefixed summary line, one
 * prefixed line per item and an end marker, all at info level. logObject serializes its argument
 * through JsonUtils.toJson3 and passes the result to logText, which indents JSON with four spaces
 * before splitting it into lines.
 */
package app.ad.log

import app.core.util.strings.codec.TextDecoder
import app.network2.JsonUtils
import com.strings.decoder.codec.StringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

open class TaggedLogger {
    open var tag: String = StringDecoder.decode(byteArrayOf(), 100)

     private val beginMarker = TextDecoder.decode(byteArrayOf(), 42)

     private val endMarker = StringDecoder.decode(byteArrayOf(), 10)

     private val itemPrefix = TextDecoder.decode(byteArrayOf(), 149)

     /**
      * Read from a system property on first use, falling back to a decoded default when the
      * property is unset.
      */
     private val lineSeparator by lazy {
        System.getProperty(StringDecoder.decode(byteArrayOf(), 186)) ?: StringDecoder.decode(byteArrayOf(), 205)
     }

    /**
     * Each level function joins mt and message with a comma and passes a priority from 2 for
     * verbose up to 6 for error.
     */
    open fun warn(mt: String, message: String, t: Throwable? = null) {
        LogForest.instance.log(5, tag, "$mt,$message", t)
    }

    open fun verbose(mt: String, message: String, t: Throwable? = null) {
        LogForest.instance.log(2, tag, "$mt,$message", t)
    }

    open fun info(mt: String, message: String, t: Throwable? = null) {
        LogForest.instance.log(4, tag, "$mt,$message", t)
    }

    open fun error(mt: String, message: String, t: Throwable? = null) {
        LogForest.instance.log(6, tag, "$mt,$message", t)
    }

    open fun debug(mt: String, message: String, t: Throwable? = null) {
        LogForest.instance.log(3, tag, "$mt,$message", t)
    }

    open fun logMap(name: String, map: Map<*, *>?) {
        info(name, beginMarker)
        // For a null map the size renders as the text null and no entry lines follow.
        info(name, "$itemPrefix${StringDecoder.decode(byteArrayOf(), 54)}${map?.size}")
        map?.entries?.forEach { info(name, "$itemPrefix${StringDecoder.decode(byteArrayOf(), 126)}${it.key}${StringDecoder.decode(byteArrayOf(), 2)}${it.value}") }
        info(name, endMarker)
    }

    open fun logList(name: String, list: List<*>?) {
        info(name, beginMarker)
        info(name, "$itemPrefix${TextDecoder.decode(byteArrayOf(), 210)}${list?.size}")
        // A null list likewise logs a size of null and no items.
        list?.forEach { info(name, "$itemPrefix $it") }
        info(name, endMarker)
    }

    open fun logText(name: String, text: String) {
        var json = text
        // A parse failure is ignored, so the raw text is logged unchanged.
        try {
            if (text.startsWith(TextDecoder.decode(byteArrayOf(), 159))) {
                val jsonObj = JSONObject(text)
                json = jsonObj.toString(4)
            } else if (text.startsWith(TextDecoder.decode(byteArrayOf(), 1))) {
                val jsonArr = JSONArray(text)
                json = jsonArr.toString(4)
            }
        } catch (_: JSONException) {
        }

        val lines = json.split(lineSeparator)
        info(name, beginMarker)
        // Length counts the original text but the line count follows the reformatted JSON, so a
        // compact one-line object can report several lines.
        info(name, "$itemPrefix${StringDecoder.decode(byteArrayOf(), 238)}${text.length}${StringDecoder.decode(byteArrayOf(), 246)}${lines.size}")
        lines.forEach {
            info(name, "$itemPrefix $it")
        }
        info(name, endMarker)
    }

    open fun logObject(name: String, obj: Any?) {
        val json = if (obj == null) {
            ""
        } else {
            // A null object or a null serialization becomes an empty string, which logText writes
            // as one empty line.
            JsonUtils.toJson3(obj) ?: ""
        }
        logText(name, json)
    }
}
