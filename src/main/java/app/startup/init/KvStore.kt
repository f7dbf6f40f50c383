/*
 * Keeps one Long in MMKV's default store through a lazily created singleton; putLong writes it and
 * getLong reads it.
 */
package app.startup.init

import com.strguard.runtime.codec.StringDecoder
import com.tencent.mmkv.MMKV

class KvStore private constructor() {
    /**
     * The !! throws here if defaultMMKV() returns null.
     */
    private val kv = MMKV.defaultMMKV()!!

    fun putLong(value: Long) {
        kv.ooO000oo(StringDecoder.decode(byteArrayOf(), 14), value)
    }

    fun getLong(): Long {
        return kv.oo0o0O0O(StringDecoder.decode(byteArrayOf(), 231), 0)
    }

    companion object {
        private val lazyInstance = lazy { KvStore() }
        val instance by lazyInstance
    }
}
