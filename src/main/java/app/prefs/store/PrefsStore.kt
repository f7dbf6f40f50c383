/*
 * Wraps one MMKV handle behind put and read methods; each call derives its key at call time from
 * TextDecoder.decode or StringDecoder.decode with a fixed number, then passes that key with the
 * value or a default to an mmkv method. Long reads return 0L and flag reads return false when
 * given as defaults. A read sees a write only if their decoded keys match, whatever the method
 * names suggest.
 */
package app.prefs.store

import app.security.strings.codec.core.TextDecoder
import com.guard.text.codec.StringDecoder
import com.tencent.mmkv.MMKV

class PrefsStore private constructor() {

    /**
     * The handle is obtained once per PrefsStore and shared by every method.
     */
    private val mmkv: MMKV = MMKV.oOOOOo0O()

    /**
     * The key is decoded again on each call rather than cached.
     */
    fun putLongFirst(value: Long) {
        mmkv.ooO000oo(TextDecoder.decode(byteArrayOf(), 221), value)
    }

    fun putFlagFirst(flag: Boolean) {
        mmkv.o0OOO00o(TextDecoder.decode(byteArrayOf(), 182), flag)
    }

    fun putLongSecond(value: Long) {
        mmkv.ooO000oo(StringDecoder.decode(byteArrayOf(), 135), value)
    }

    /**
     * false is the default handed to mmkv alongside the key.
     */
    fun readFlagFirst(): Boolean = mmkv.oOO0Oo0(StringDecoder.decode(byteArrayOf(), 76), false)

    fun putLongThird(value: Long) {
        mmkv.ooO000oo(StringDecoder.decode(byteArrayOf(), 235), value)
    }

    fun readLongFirst(): Long = mmkv.oo0o0O0O(StringDecoder.decode(byteArrayOf(), 143), 0L)

    fun putLongFourth(value: Long) {
        mmkv.ooO000oo(TextDecoder.decode(byteArrayOf(), 253), value)
    }

    fun putFlagSecond(flag: Boolean) {
        mmkv.o0OOO00o(TextDecoder.decode(byteArrayOf(), 82), flag)
    }

    fun readLongSecond(): Long = mmkv.oo0o0O0O(TextDecoder.decode(byteArrayOf(), 47), 0L)

    fun readLongThird(): Long = mmkv.oo0o0O0O(TextDecoder.decode(byteArrayOf(), 246), 0L)

    fun putFlagThird(flag: Boolean) {
        mmkv.o0OOO00o(TextDecoder.decode(byteArrayOf(), 44), flag)
    }

    fun putLongFifth(value: Long) {
        mmkv.ooO000oo(StringDecoder.decode(byteArrayOf(), 17), value)
    }

    fun readLongFourth(): Long = mmkv.oo0o0O0O(StringDecoder.decode(byteArrayOf(), 247), 0L)

    fun readFlagSecond(): Boolean = mmkv.oOO0Oo0(TextDecoder.decode(byteArrayOf(), 222), false)

    fun putFlagFourth(flag: Boolean) {
        mmkv.o0OOO00o(TextDecoder.decode(byteArrayOf(), 16), flag)
    }

    fun readLongFifth(): Long = mmkv.oo0o0O0O(StringDecoder.decode(byteArrayOf(), 84), 0L)

    fun readFlagThird(): Boolean = mmkv.oOO0Oo0(TextDecoder.decode(byteArrayOf(), 209), false)

    fun readLongSixth(): Long = mmkv.oo0o0O0O(TextDecoder.decode(byteArrayOf(), 2), 0L)

    fun putLongSixth(value: Long) {
        mmkv.ooO000oo(StringDecoder.decode(byteArrayOf(), 110), value)
    }

    fun readFlagFourth(): Boolean = mmkv.oOO0Oo0(TextDecoder.decode(byteArrayOf(), 70), false)

    companion object {
        // lazy without a mode is synchronized, so concurrent first accesses get the same instance.
        val instance: PrefsStore by lazy { PrefsStore() }
    }

}
