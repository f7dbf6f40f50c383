/*
 * Writes an AlmanacDay into the default MMKV store as Gson JSON, under a key made from a decoded
 * prefix plus the date.
 */
package app.calendar.store

import app.calendar.model.AlmanacDay
import app.strings.concat.util.DecodeConcat
import app.strings.crypto.core.impl.TextDecoder
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

class CalendarStore {
    companion object {
        private val TAG: String = TextDecoder.decode(byteArrayOf(), 215)
        /**
         * Lazy: defaultMMKV runs on the first save, so MMKV must be initialized before then.
         */
        val mmkv = lazy {
            MMKV.defaultMMKV()
        }

        fun save(date: String, data: AlmanacDay) {
            mmkv.value.o0Ooo(
                DecodeConcat.decodeAppend(byteArrayOf(), 46, StringBuilder(), date),
                Gson().toJson((data))
            )
        }
    }

}
