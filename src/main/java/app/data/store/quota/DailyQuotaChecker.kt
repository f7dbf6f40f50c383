/*
 * Acts as a RemoteDataSource that answers from per-day counters on the device. Each queryCount
 * resets the counters when the date has changed, counts one click, saves, and returns 0 or 5 by
 * comparing the pull-to-click ratio with a configured rate. setRetryCount(0) counts one pull.
 * QuotaRecord holds the date and both counts and is saved in KeyValueStore as one
 * "date:click:pull" string.
 */
package app.data.store.quota

import com.google.gson.annotations.SerializedName
import app.ad.log.log
import app.ad.storage.KeyValueStore
import app.data.store.PackageEntry
import app.ads.loader.LogChannel
import app.protect.strings.decode.impl.TextDecoder
import app.util.text.helper.MiscHelper
import app.analytics.event.ConfigReader
import com.strings.protect.decode.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyQuotaChecker : RemoteDataSource {

    companion object Factory {
        private val label = StringDecoder.decode(byteArrayOf(), 107)
        /**
         * Kotlin's default lazy is synchronized, so concurrent getInstance calls share one checker
         * and one in-memory record.
         */
        private val lazyInstance = lazy { DailyQuotaChecker() }

        @JvmField
        val TAG: String = TextDecoder.decode(byteArrayOf(), 175)

        @JvmStatic
        fun getInstance(): DailyQuotaChecker {
            return lazyInstance.value
        }
    }

    /**
     * The record is loaded once per instance, and later calls change and re-save this same object.
     */
    private val quotaRecord = QuotaRecord.QuotaConfig.load()

    override suspend fun queryCount(packageName: String): Int {
        QuotaRecord.QuotaConfig.refreshIfNewDay(quotaRecord)
        // The click is counted before the ratio check, so clickCount is at least 1 when
        // isQuotaExceeded divides by it.
        quotaRecord.clickCount++
        QuotaRecord.QuotaConfig.save(quotaRecord)
        // Example: with a rate of 0.5, 1 pull over 4 clicks gives 0.25, which is below the rate,
        // so the result is 0. With 3 pulls the ratio is 0.75 and the result is 5.
        return if (isQuotaExceeded()) 0 else 5
    }

    override suspend fun uploadRecord(packageName: String, enabled: Boolean): Int {
        return 0
    }

    override fun setRetryCount(count: Int) {
        // Only a count of 0 records a pull. The date is not refreshed here, so a pull can land on
        // the previous day's record until the next queryCount.
        if (count == 0) {
            quotaRecord.pullCount++
            QuotaRecord.QuotaConfig.save(quotaRecord)
        }
    }

    override suspend fun fetchSettings(): PackageEntry? {
        return null
    }

    private fun isQuotaExceeded(): Boolean {
        val userPermissionRate = ConfigReader.floatSetting2()
        val day = quotaRecord.pullCount.toFloat() / quotaRecord.clickCount.toFloat()
        LogChannel.log(
            StringDecoder.decode(byteArrayOf(), 117),
            "${StringDecoder.decode(byteArrayOf(), 104)}$userPermissionRate${StringDecoder.decode(byteArrayOf(), 56)}$day" +
                    "${StringDecoder.decode(byteArrayOf(), 234)}${quotaRecord.pullCount}${TextDecoder.decode(byteArrayOf(), 85)}${quotaRecord.clickCount}"
        )
        // A rate of 0 always counts as exceeded; otherwise the quota is exceeded while pulls per
        // click stay below the rate.
        return userPermissionRate == 0f || userPermissionRate > day
    }

    class QuotaRecord {

        @SerializedName("date")
        var date: String = ""

        @SerializedName("pull_c")
        var pullCount: Int = 0

        @SerializedName("click_c")
        var clickCount: Int = 0

        companion object QuotaConfig {

            fun load(): QuotaRecord {
                val data = KeyValueStore.getString(StringDecoder.decode(byteArrayOf(), 23), "").orEmpty().takeIf {
                    it.isNotEmpty() && it.contains(TextDecoder.decode(byteArrayOf(), 230))
                }?.split(":")
                // Missing data or any count of parts other than three falls back to a fresh record
                // dated today. Unparsable numbers become 0. The field order matches save.
                if (data?.size == 3) {
                    return QuotaRecord().apply {
                        date = data[0]
                        clickCount = data[1].toIntOrNull() ?: 0
                        pullCount = data[2].toIntOrNull() ?: 0
                    }
                }
                return QuotaRecord().apply {
                    date = getCurrentDate()
                }
            }

            fun save(record: QuotaRecord) {
                val data = "${record.date}:${record.clickCount}:${record.pullCount}"
                KeyValueStore.putString(StringDecoder.decode(byteArrayOf(), 68), data)
            }

            fun refreshIfNewDay(record: QuotaRecord) {
                val lastDate = record.date
                val newDate = getCurrentDate()
                val tag = TextDecoder.decode(byteArrayOf(), 104)
                val builder = StringBuilder()
                MiscHelper.appendDecodedText(byteArrayOf(), 182, builder, lastDate)
                LogChannel.log(
                    tag,
                    MiscHelper.appendDecodedTextAndBuild(byteArrayOf(), 250, builder, newDate)
                )
                // Any difference in the formatted date string resets both counts, including a
                // clock moved backwards.
                if (lastDate != newDate) {
                    record.date = newDate
                    record.clickCount = 0
                    record.pullCount = 0
                }
            }

            private fun getCurrentDate(): String {
                val sdf = SimpleDateFormat(TextDecoder.decode(byteArrayOf(), 12), Locale.getDefault())
                return sdf.format(Date())
            }
        }


    }

}
