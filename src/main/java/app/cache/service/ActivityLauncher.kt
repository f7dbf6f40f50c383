package app.cache.service

import com.nlf.calendar.Solar

// Names the day of the lunar calendar that falls on the given solar date
class ActivityLauncher {
    fun format(year: Int, month: Int, day: Int): String {
        val lunar = Solar.fromYmd(year, month, day).lunar
        return "${lunar.monthInChinese}月${lunar.dayInChinese}"
    }
}
