/*
 * Holds a process-wide map of parameters keyed by string, plus string constants decoded once when
 * the object is first touched. Callers store a value with putParam and read it back with getParam
 * under the same key, choosing the type to cast to. getNavigation resolves a route through
 * ARouter, and joinPath builds a path from string parts.
 */
package app.link.open

import app.strings.secure.codec.impl.StringCipher
import com.text.codec.util.StringDecoder

public object ParamStore {

    /**
     * Each constant is computed when ParamStore is first initialized, by passing a byte array and
     * a number to StringCipher.decode or StringDecoder.decode.
     */
    @JvmField val keyPrimary: String = StringCipher.decode(byteArrayOf(), 33)
    @JvmField val keySecondary: String = StringDecoder.decode(byteArrayOf(), 206)
    @JvmField val keyTertiary: String = StringCipher.decode(byteArrayOf(), 134)
    @JvmField val keyQuaternary: String = StringCipher.decode(byteArrayOf(), 103)
    @JvmField val keyQuinary: String = StringCipher.decode(byteArrayOf(), 138)
    @JvmField val key6: String = StringDecoder.decode(byteArrayOf(), 58)
    @JvmField val key7: String = StringDecoder.decode(byteArrayOf(), 155)
    @JvmField val key8: String = StringDecoder.decode(byteArrayOf(), 155)
    @JvmField val key9: String = StringCipher.decode(byteArrayOf(), 149)
    @JvmField val key10: String = StringDecoder.decode(byteArrayOf(), 14)
    @JvmField val key11: String = StringDecoder.decode(byteArrayOf(), 250)
    @JvmField val key12: String = StringDecoder.decode(byteArrayOf(), 172)
    @JvmField val key13: String = StringCipher.decode(byteArrayOf(), 222)
    @JvmField val key14: String = StringDecoder.decode(byteArrayOf(), 97)
    @JvmField val key15: String = StringDecoder.decode(byteArrayOf(), 142)
    @JvmField val key16: String = StringDecoder.decode(byteArrayOf(), 73)
    @JvmField val key17: String = StringCipher.decode(byteArrayOf(), 49)
    @JvmField val key18: String = StringCipher.decode(byteArrayOf(), 131)
    @JvmField val key19: String = StringCipher.decode(byteArrayOf(), 17)
    @JvmField val key20: String = StringDecoder.decode(byteArrayOf(), 202)
    @JvmField val key21: String = StringDecoder.decode(byteArrayOf(), 112)
    @JvmField val key22: String = StringDecoder.decode(byteArrayOf(), 183)
    @JvmField val key23: String = StringCipher.decode(byteArrayOf(), 56)
    @JvmField val key24: String = StringCipher.decode(byteArrayOf(), 110)
    @JvmField val key25: String = StringDecoder.decode(byteArrayOf(), 57)
    @JvmField val key26: String = StringCipher.decode(byteArrayOf(), 218)
    @JvmField val key27: String = StringDecoder.decode(byteArrayOf(), 128)
    @JvmField val key28: String = StringDecoder.decode(byteArrayOf(), 141)
    @JvmField val key29: String = StringCipher.decode(byteArrayOf(), 106)
    @JvmField val key30: String = StringCipher.decode(byteArrayOf(), 214)

    /**
     * Every caller of ParamStore shares this map, which is created on first access; entries stay
     * until overwritten because nothing here removes them.
     */
    val paramMap by lazy { mutableMapOf<String,Any>()}
    fun putParam(key:String, data:Any){
        // A second put under the same key replaces the earlier value.
        paramMap[key] = data;
    }

    fun <T:Any> getParam(key:String):T {
        // The cast to T is unchecked, so the stored value's type is not checked here against what
        // the caller asks for.
        return paramMap[key] as T;
    }

    fun <T:Any> getNavigation(route: String):T {
        val router = com.alibaba.android.arouter.launcher.ARouter.getInstance();
        // Builds a postcard for the route and navigates at once, returning whatever navigation()
        // yields, cast to T.
        return router.build(route).navigation() as T;
    }

    // Concatenates the non-empty parts, dropping one trailing separator from each part longer than one char
    fun joinPath(vararg args:String?):String {
        if(args.isEmpty()) return "";
        return with(StringBuilder()) {
            for(i in args) {
                // Null and empty parts are skipped, and nothing is inserted between parts, so each
                // kept part is appended directly after the previous one.
                if(i?.isNotEmpty() == true)
                    if(i.endsWith(StringDecoder.decode(byteArrayOf(), 82)) && i.length > 1)
                        append(i.subSequence(0, i.length -1))
                    else append(i)
            }
            return@with toString()
        }
    }
}
