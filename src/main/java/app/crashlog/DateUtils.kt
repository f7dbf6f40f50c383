/*
 * Date helpers for formatting and parsing with the default locale and for counting calendar days
 * between two instants. isToday and daysSince both go through daysBetween. daysBetween compares
 * YEAR and DAY_OF_YEAR in the default time zone rather than dividing milliseconds, so two instants
 * an hour apart across midnight count as one day.
 */
package app.crashlog

import app.util.strings.codec.decode.TextDecoder
import com.codec.strings.decode.StringDecoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

object DateUtils {
    @JvmField
    val DATE_PATTERN_DAY = TextDecoder.decode(byteArrayOf(), 21)
    @JvmField
    val DATE_PATTERN_TIME = TextDecoder.decode(byteArrayOf(), 201)
    @JvmField
    val DATE_PATTERN_MONTH = TextDecoder.decode(byteArrayOf(), 104)
    @JvmField
    val DATE_PATTERN_YEAR = TextDecoder.decode(byteArrayOf(), 111)
    @JvmField
    val DATE_PATTERN_ISO = StringDecoder.decode(byteArrayOf(), 117)
    @JvmField
    val DATE_PATTERN_SHORT = TextDecoder.decode(byteArrayOf(), 83)

    /**
     * Because daysBetween orders its arguments, a later timestamp on the current calendar day also
     * counts as today.
     */
    fun isToday(timestamp: Long): Boolean {
        return daysSince(timestamp) == 0
    }

    fun daysSince(timestamp: Long): Int {
        return daysBetween(timestamp, Date().time)
    }

    fun formatDate(date: Date, pattern: String): String {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
    }

    fun formatMillis(timestamp: Long, pattern: String): String {
        return formatDate(Date(timestamp), pattern)
    }

    fun parseDate(dateString: String, pattern: String): Date? {
        val format = SimpleDateFormat(pattern, Locale.getDefault())
        // Text that does not match the pattern yields null after printing the stack trace, so
        // callers must handle null.
        return try {
            format.parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // Counts calendar days between two instants; field 1 is YEAR, field 6 is DAY_OF_YEAR
    private fun daysBetween(start: Long, end: Long): Int {
        var startTime = start
        var endTime = end
        // Swapping makes the result the unsigned distance, so the order of the arguments never
        // changes it.
        if (startTime >= endTime) {
            val temp = startTime
            startTime = endTime
            endTime = temp
        }
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startTime
        endCalendar.timeInMillis = endTime
        val startYear = startCalendar[1]
        val endYear = endCalendar[1]
        var days = 0
        if (endYear > startYear) {
            val startDay = startCalendar[6]
            val endDay = endCalendar[6]
            var i: Int = startYear
            // Example: 31 Dec 2023 (day 365) to 1 Jan 2024 (day 1) adds 365 - 365 = 0 for 2023 and
            // 1 for 2024, giving 1. Any year strictly between the two adds its full 365 or 366.
            while (i <= endYear) {
                days += if (i == startYear) {
                    if (GregorianCalendar().isLeapYear(startYear)) 366 - startDay else 365 - startDay
                } else if (i == endYear) {
                    endDay
                } else {
                    if (GregorianCalendar().isLeapYear(i)) 366 else 365
                }
                i++
            }
        } else if (endYear == startYear) {
            // Within one year the result is the plain difference of day-of-year values, and 0 for
            // the same date.
            days = endCalendar[6] - startCalendar[6]
        }
        return days
    }
}
