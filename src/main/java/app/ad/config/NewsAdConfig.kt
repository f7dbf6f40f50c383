/*
 * Holds news-ad settings that Gson fills from JSON by the @SerializedName keys. Numeric settings
 * are kept as strings, and each getter parses its string with toIntOrNull, returning a fixed
 * default when the text is not an integer. sdkType is compared with decoded constants to tell
 * which ad platform is configured. toString joins the main fields behind decoded labels.
 */
package app.ad.config

import app.auth.model.AppIdentity
import app.auth.model.AuthCodeRequest
import com.google.gson.annotations.SerializedName
import app.ad.config.Tag as FieldKey
import app.util.security.strings.StringCipher
import com.guard.strings.codec.StringDecoder

class NewsAdConfig {

    companion object {
        @JvmField
        val CONST_1: String = StringDecoder.decode(byteArrayOf(), 158)
        @JvmField
        val CONST_2: String = StringCipher.decode(byteArrayOf(), 194)
        @JvmField
        val CONST_3: String = StringCipher.decode(byteArrayOf(), 166)

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub1() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub2() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub3() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub4() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub5() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub6() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub7() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub8() {
        }

        @Deprecated("no use")
        @JvmStatic
        fun deprecatedStub9() {
        }
    }

    @SerializedName("sdkType") var sdkType = ""

    //appid
	@SerializedName("appid") var appId = ""
	@FieldKey("t1") var token1 = ""
	@FieldKey("s1") var sign1 = ""

	@SerializedName("appkey") var appKey = ""
	@SerializedName("code") var appCode = ""

    // tt
    @SerializedName("tt") var ttConfig: AppIdentity? = null
        /**
         * Only this class, or Gson writing the field directly by reflection, can assign it.
         */
        private set

    // baidu
    @SerializedName("baidu") var baiduConfig: AuthCodeRequest? = null
        private set

	@SerializedName("useNewsAd") var useNewsAd: String = StringCipher.decode(byteArrayOf(), 147)

	fun isUseNewsAd(): Boolean {
		// Only text that parses to exactly 1 turns the flag on: "1" and "01" give true, while
		// "true", "2" or a blank value give false.
		return (useNewsAd.toIntOrNull() ?: 0) == 1
	}



	@SerializedName("newsFirstAd") var newsFirstAd: String = StringCipher.decode(byteArrayOf(), 243)

	fun getNewsFirstAdType(): Int {
		// Falls back to 1 when the value is not an integer, so "" gives 1 and "2" gives 2.
		return newsFirstAd.toIntOrNull() ?: 1
	}

	@SerializedName("newsAdInterval") var newsAdInterval: String = StringDecoder.decode(byteArrayOf(), 9)

	fun getNewsAdIntervalInt(): Int {
		// Any parsable integer is returned as is, negatives included: "-1" gives -1, while "abc"
		// gives 3.
		return newsAdInterval.toIntOrNull() ?: 3
	}

	@SerializedName("newsFont") var newsFont: String = StringCipher.decode(byteArrayOf(), 217)


	fun getNewsFontInt(): Int {
		// Follows the same parsing pattern as the other getters, with a default of 1.
		return newsFont.toIntOrNull() ?: 1
	}

    // sdkType 是否为第一种广告平台
    fun isSdkTypeFirst(): Boolean {
        // The comparison is an exact, case-sensitive string equality, and the constant is decoded
        // again on every call.
        return sdkType == StringCipher.decode(byteArrayOf(), 115)
    }

    // sdkType 是否为第二种广告平台
    fun isSdkTypeSecond(): Boolean {
        return sdkType == StringDecoder.decode(byteArrayOf(), 24)
    }

    // sdkType 是否为第三种广告平台
    fun isSdkTypeThird(): Boolean {
        return sdkType == StringDecoder.decode(byteArrayOf(), 200)
    }


    /**
     * These four values are kept as raw strings, with no parsing accessors.
     */
    @SerializedName("list_msg")
	var listMsg: String = ""

	@SerializedName("video_back")
	var videoBack: String = ""

	@SerializedName("video_base")
	var videoBase: String = ""

	@SerializedName("related_msg")
	var relatedMsg: String = ""

	override fun toString(): String {
		// Omits token1, sign1, appKey, appCode, both nested configs and the four message and video
		// strings, and always ends with ']'.
		return StringCipher.decode(byteArrayOf(), 235) + sdkType +
				StringCipher.decode(byteArrayOf(), 223) + appId +
				StringCipher.decode(byteArrayOf(), 200) + useNewsAd +
				StringCipher.decode(byteArrayOf(), 85) + newsFirstAd +
				StringCipher.decode(byteArrayOf(), 97) + newsAdInterval +
				StringDecoder.decode(byteArrayOf(), 20) + newsFont + ']'.toString()
	}

}
