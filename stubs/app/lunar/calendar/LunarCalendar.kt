// Stand-in for the lunar calendar library under the names the code uses: it hands on to the
// served cn.6tail:lunar (com.nlf.calendar), which does the calendar work.
package app.lunar.calendar

import com.nlf.calendar.Lunar

/** A solar (Gregorian) date: the library's own class. */
typealias SolarDate = com.nlf.calendar.Solar

/** The lunar date that falls on [solar]; stems and branches are 0-based indices into [app.lunar.calendar.util.LunarTables]. */
class LunarCalendar(solar: SolarDate) {
    private val lunar = Lunar(solar)

    val yearStem: Int get() = lunar.yearGanIndex
    val yearBranch: Int get() = lunar.yearZhiIndex
    val monthStem: Int get() = lunar.monthGanIndex
    val monthBranch: Int get() = lunar.monthZhiIndex
    val dayStem: Int get() = lunar.dayGanIndex
    val dayBranch: Int get() = lunar.dayZhiIndex
    val day: Int get() = lunar.day

    fun monthName(): String = "${lunar.monthInChinese}月"
}
