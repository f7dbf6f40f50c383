/*
 * Builds request parameter lists from the shared app info and turns them into signed strings. Each
 * signing method sorts the caller's list by key in place, joins the non-empty pairs as k=v with a
 * decoded separator, appends a decoded string and the userId, and takes the MD5 hex. Two of them
 * then add the signature, and optionally a flag, to that same list and return URL-safe Base64 of
 * the rebuilt query, so signing one list twice adds a second signature pair.
 */
package app.sdk.core.api.params

import app.binding.timer.AppSdk
import app.util.security.text.codec.TextDecoder
import com.guard.strings.decode.StringDecoder
import okio.ByteString.Companion.encodeUtf8

internal object AdSourceUtil {

    /**
     * Orders by key only, with null entries last. Pairs with equal keys compare as 0, so they keep
     * their insertion order.
     */
    private val keyComparator = Comparator<Pair<String, String>?> { o1, o2 ->
        when {
            o1 == null && o2 == null -> 0
            o1 == null -> 1
            o2 == null -> -1
            else -> o1.first.compareTo(o2.first)
        }
    }

    /** 拼接参数串：跳过空键或空值，每项为 `k=v` */
    private fun buildQuery(list: List<Pair<String, String>>): String =
        list.asSequence()
            .filter(NonEmptyPairFilter)
            .joinToString(separator = StringDecoder.decode(byteArrayOf(), 241), transform = PairFormatter)

    /** 参数串拼接 userId 后的 MD5（十六进制） */
    fun md5Sign(list: MutableList<Pair<String, String>>): String {
        // Sorts the caller's list in place, so the caller sees the new order afterwards.
        list.sortWith(keyComparator)
        val info = AppSdk.appInfoRef
        // The userId goes after the joined pairs and skips the empty-value filter, so it is signed
        // even when empty.
        val plain = buildQuery(list) + StringDecoder.decode(byteArrayOf(), 205) + info.userId
        return plain.encodeUtf8().md5().hex()
    }

    /** 追加 MD5 签名后，URL-safe Base64(参数串) */
    fun signBase64(list: MutableList<Pair<String, String>>): String {
        list.sortWith(keyComparator)
        val info = AppSdk.appInfoRef
        val plain = buildQuery(list) + StringDecoder.decode(byteArrayOf(), 134) + info.userId
        val sign = plain.encodeUtf8().md5().hex()
        // The signature pair is added after sorting, so it lands at the end of the query, not in
        // key order.
        list.add(TextDecoder.decode(byteArrayOf(), 135) to sign)
        // The query is rebuilt so it now includes the signature pair.
        return buildQuery(list).encodeUtf8().base64Url()
    }

    /** 设备参数基础集 */
    fun deviceParams(): List<Pair<String, String>> {
        val info = AppSdk.appInfoRef
        return arrayListOf(
            StringDecoder.decode(byteArrayOf(), 232) to info.appKey,
            TextDecoder.decode(byteArrayOf(), 126) to info.simInfo,
            StringDecoder.decode(byteArrayOf(), 154) to info.appId,
            TextDecoder.decode(byteArrayOf(), 117) to info.region,
            TextDecoder.decode(byteArrayOf(), 16) to StringDecoder.decode(byteArrayOf(), 162),
            TextDecoder.decode(byteArrayOf(), 20) to System.currentTimeMillis().toString(),
            StringDecoder.decode(byteArrayOf(), 179) to info.channel,
            StringDecoder.decode(byteArrayOf(), 37) to info.deviceId,
            TextDecoder.decode(byteArrayOf(), 228) to info.oaid,
            TextDecoder.decode(byteArrayOf(), 23) to info.token,
            StringDecoder.decode(byteArrayOf(), 169) to info.brand,
        )
    }

    /** 追加 MD5 签名与标志参数，并 URL-safe Base64 */
    fun signWithFlag(flag: Boolean, list: MutableList<Pair<String, String>>): String {
        list.sortWith(keyComparator)
        val info = AppSdk.appInfoRef
        val raw = buildQuery(list) + StringDecoder.decode(byteArrayOf(), 90) + info.userId
        val sign = raw.encodeUtf8().md5().hex()
        list.add(TextDecoder.decode(byteArrayOf(), 252) to sign)
        // The flag pair is added after the MD5 is taken, so the signature does not cover it.
        list.add(
            TextDecoder.decode(byteArrayOf(), 8) to
                if (flag) TextDecoder.decode(byteArrayOf(), 214) else StringDecoder.decode(byteArrayOf(), 144)
        )
        return buildQuery(list).encodeUtf8().base64Url()
    }

    /** 精简参数集 */
    fun loginParams(): List<Pair<String, String>> {
        val info = AppSdk.appInfoRef
        return arrayListOf(
            TextDecoder.decode(byteArrayOf(), 171) to info.appId,
            StringDecoder.decode(byteArrayOf(), 130) to info.region,
            StringDecoder.decode(byteArrayOf(), 236) to TextDecoder.decode(byteArrayOf(), 141),
            StringDecoder.decode(byteArrayOf(), 137) to info.channel,
        )
    }

    /**
     * Turns ("a", "1") into "a=1", with no escaping of '=' or the separator inside keys or values.
     */
    object PairFormatter : (Pair<String, String>) -> CharSequence {
        override fun invoke(p1: Pair<String, String>): CharSequence {
            return "${p1.first}=${p1.second}"
        }
    }

    /**
     * Pairs with an empty key or value are left out of both the signed text and the returned
     * query.
     */
    object NonEmptyPairFilter : (Pair<String, String>) -> Boolean {
        override fun invoke(p1: Pair<String, String>): Boolean {
            return p1.first.isNotEmpty() && p1.second.isNotEmpty()
        }
    }
}
