/*
 * Decides day-based conditions from millisecond timestamps. elapsedDays checks its input and hands
 * off to dayDifference, which compares calendar year and day-of-year rather than dividing
 * milliseconds. isFirstVisitToday runs the first-open timestamp through elapsedDays and caches the
 * answer. rollPercent is a separate percentage-chance check.
 */
package app.dashboard.fragment

import app.cache.ExpiringHolder
import app.logging2.Logs
import app.binding.timer.AppSdk
import com.stringguard.runtime.core.StringDecoder
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 时间判断
 */
object DayChecker {
    /**
     * 计算两个时间相差的天数
     * @param oldTime Long
     * @param newTime Long
     * @return Int
     */
    fun elapsedDays(oldTime: Long, newTime: Long): Int {
        // Timestamps under 1000 ms count as unset and give 0.
        if (oldTime < 1000) return 0
        if (newTime > oldTime) {
            val days = dayDifference(oldTime, newTime)
            Logs.debug(StringDecoder.decode(byteArrayOf(), 138) + days)
            if (days > 0) {
                return days
            }
        }
        return 0
    }
    /**
     * 生成随机数，判断是否落在给定的百分比内
     * @param on Int
     * @return Boolean
     */
    fun rollPercent(on: Int): Boolean {
        val percent = (Math.random() * 100).toInt()
        // percent ranges over 0..99, so on = 30 is true for 30 of the 100 values; on <= 0 is never
        // true and on >= 100 is always true.
        return percent < on
    }
    private val cache = ExpiringHolder<Boolean>(TimeUnit.HOURS.toMillis(3))

    /**
     * 是否仍在首次打开的当天，结果缓存 3 小时
     * @return `true`首次、`false`非首次
     */
    fun isFirstVisitToday(): Boolean {
        // When nothing is cached, this blocks on the first-open Single, compares that time with
        // now and stores the result.
        return if (cache.get() == null) {
            val firstOpened = AppSdk.timestampSingle.blockingGet()
            val days = elapsedDays(firstOpened, System.currentTimeMillis())
            // Zero days means both times fall on the same local calendar day, or the first-open
            // time is unset or not earlier than now.
            val firstToday = days < 1
            cache.set(firstToday)
            firstToday
        } else {
            cache.get()!!
        }
    }
    /**
     * 计算两个时间的天数差
     *
     * @param firstDay  第一天的时间戳
     * @param secondDay 第二天的时间戳
     * @return 天数差,（secondDay - firstDay）-> （positive or zero）
     */
    fun dayDifference(firstDay: Long, secondDay: Long): Int {
        val firstCalendar = Calendar.getInstance()
        val secondCalendar = Calendar.getInstance()
        firstCalendar.timeInMillis = firstDay
        secondCalendar.timeInMillis = secondDay

        // 获取年份和年内天数
        val firstDayOfYear = firstCalendar.get(Calendar.DAY_OF_YEAR)
        val secondDayOfYear = secondCalendar.get(Calendar.DAY_OF_YEAR)
        val firstYear = firstCalendar.get(Calendar.YEAR)
        val secondYear = secondCalendar.get(Calendar.YEAR)

        // Example: days 10 and 13 of one year give 3, and any two dates in different years give
        // 365.
        return when {
            firstYear != secondYear -> {
                // 跨年时返回固定的 365 天
                365
            }
            firstDayOfYear != secondDayOfYear -> {
                // 同年不同天
                abs(secondDayOfYear - firstDayOfYear)
            }
            else -> {
                // 同一天
                0
            }
        }
    }
}
