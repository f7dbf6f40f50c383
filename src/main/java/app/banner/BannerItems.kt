/*
 * Holds a fixed set of nine ItemInfo entries for the banner, built once on first access and then
 * kept in memory. Each entry pairs a drawable resource with title, label and url strings. Each
 * string comes from a StringDecoder call on a byte array and a number, mixing the imported
 * com.common decoder with the fully qualified app.core one. getItems hands out the single cached
 * list, so a caller that adds, removes or reorders items changes what every other caller sees.
 */
package app.banner

import com.common.text.codec.StringDecoder
import com.lql.wlqx.R

object BannerItems {

    /**
     * lazy runs this builder at most once, on the first read, and by default synchronizes that run
     * so concurrent first callers receive the same list. All decoding therefore happens only when
     * the banner data is first requested.
     */
    private val itemList: ArrayList<ItemInfo> by lazy {
        val data = ArrayList<ItemInfo>()
        // Insertion order is display order: this first add becomes position 0 for any adapter fed
        // from this list, and the ninth becomes position 8.
        data.add(
            ItemInfo(
                title = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    162
                ),
                index = R.drawable.ztz,
                label = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    104
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    192
                )
            ),
        )
        data.add(
            ItemInfo(
                title = StringDecoder.decode(
                    byteArrayOf(),
                    226
                ),
                index = R.drawable.ndr,
                label = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    63
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    138
                )
            ),
        )
        data.add(
            ItemInfo(
                title = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    90
                ),
                index = R.drawable.ort,
                label = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    19
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    162
                )
            ),
        )
        // This is the only entry whose title, label and url all go through the app.core decoder;
        // the fifth and ninth entries use only the imported one.
        data.add(
            ItemInfo(
                title = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    235
                ),
                index = R.drawable.cjy,
                label = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    219
                ),
                url = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    95
                )
            ),
        )
        data.add(
            ItemInfo(
                title = StringDecoder.decode(
                    byteArrayOf(),
                    29
                ),
                index = R.drawable.bir,
                label = StringDecoder.decode(
                    byteArrayOf(),
                    163
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    62
                )
            ),
        )
        data.add(
            ItemInfo(
                title = StringDecoder.decode(
                    byteArrayOf(),
                    85
                ),
                index = R.drawable.k5v,
                label = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    227
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    255
                )
            ),
        )
        data.add(
            ItemInfo(
                title = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    15
                ),
                index = R.drawable.ds9,
                label = StringDecoder.decode(
                    byteArrayOf(),
                    213
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    84
                )
            ),
        )
        data.add(
            ItemInfo(
                title = StringDecoder.decode(
                    byteArrayOf(),
                    83
                ),
                index = R.drawable.a88,
                label = app.core.text.strings.decode.StringDecoder.decode(
                    byteArrayOf(),
                    104
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    94
                )
            ),
        )
        data.add(
            ItemInfo(
                title = StringDecoder.decode(
                    byteArrayOf(),
                    152
                ),
                index = R.drawable.v5s,
                label = StringDecoder.decode(
                    byteArrayOf(),
                    205
                ),
                url = StringDecoder.decode(
                    byteArrayOf(),
                    162
                )
            ),
        )
        // The filled list becomes the lazy value; after this, only callers holding the result of
        // getItems can change its contents.
        data
    }

    /**
     * Returns the shared instance, not a copy, so two calls yield the same object. The first call
     * anywhere triggers the builder above.
     */
    fun getItems(): ArrayList<ItemInfo> {
        return itemList
    }
}
