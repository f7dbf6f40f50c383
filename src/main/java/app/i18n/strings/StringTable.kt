/*
 * Maps text fragments to translations and hands the result to a callback. getInstance lazily
 * creates one shared table. register adds pairs to the table it is called on. translate passes the
 * first matching value on, then loads more pairs from its source into the shared table.
 */
package app.i18n.strings

import app.logging2.Logs
import app.util.crypto.strings.decode.StringCodec
import app.util.text.helper.TextBuilder
import com.common.text.codec.StringDecoder

class StringTable {
    private val translations = HashMap<String, String>()

    companion object {
        private fun createLogger(): Logs.Logger2 {
            return Logs.getTagLogger(StringCodec.decode(byteArrayOf(), 43))
        }

        // SYNCHRONIZED mode means concurrent first calls to getInstance build only one table.
        private val lazyInstance: Lazy<StringTable> =
            LazyThreadSafetyMode.SYNCHRONIZED.let {
                lazy(
                    it,
                    {
                        StringTable()
                    },
                )
            }

        fun getInstance(): StringTable {
            return lazyInstance.value
        }
    }

    // Stores every entry that splits into exactly two parts as a key/value pair.
    private fun loadEntries(data: String?) {
        // A null or empty source adds nothing and logs nothing.
        if (data.isNullOrEmpty()) return
        data.let { entries ->
            entries
                .split(StringDecoder.decode(byteArrayOf(), 140))
                .forEach {
                    it
                        .split(*emptyArray<String>())
                        .let { tuple ->
                            if (tuple.size == 2) tuple
                                .let {
                                    // Writes go to the shared instance even when this method runs
                                    // on another table, and a repeated key overwrites its earlier
                                    // value.
                                    getInstance().translations
                                        .put(it[0], it[1])
                                }.also {
                                    createLogger().verboseShort(
                                        StringCodec.decode(byteArrayOf(), 136) + tuple,
                                    )
                                } else {
                                createLogger().verboseShort(
                                    StringDecoder.decode(byteArrayOf(), 174) + tuple + "]",
                                )
                            }
                        }
                }
        }
    }

    fun translate(
        text: String,
        source: String?,
        callback: (String) -> Unit,
    ) {
        run {
            // Keys are matched as substrings of the text, and HashMap order is unspecified, so
            // when several keys occur in the text, which one wins is not fixed.
            for (key in translations.keys) {
                if (text.contains(key)) {
                    // The scan stops at the first contained key, and an empty value makes the else
                    // branch run. For example, with "Hello" mapped to "Hola", the text "Hello
                    // world" yields "Hola".
                    return@run translations[key] ?: ""
                }
            }
            ""
        }
            .also {
                when (it.isNotEmpty()) {
                    true -> {
                        // Pairs from source are stored after the lookup, so they only affect later
                        // calls.
                        loadEntries(source)
                        createLogger().verboseShort(
                            TextBuilder
                                .newBuilder(text)
                                .append(StringDecoder.decode(byteArrayOf(), 211))
                                .append(it)
                                .toString(),
                        )

                        callback.invoke(it)
                    }

                    else -> {
                        createLogger().verbose(
                            TextBuilder
                                .newBuilder(text)
                                .append(StringCodec.decode(byteArrayOf(), 165))
                                .toString(),
                        )
                        // The callback runs in both branches and gets an empty string when nothing
                        // matched.
                        callback.invoke("")
                    }
                }
            }
    }

    // Returns the shared instance rather than this one.
    @Synchronized
    fun register(
        key: String,
        value: String,
    ): StringTable {
        // The lock is this instance's monitor, which translate and loadEntries do not take.
        translations[key] = value
        createLogger().verboseShort(StringDecoder.decode(byteArrayOf(), 135) + translations)
        return getInstance()
    }
}
