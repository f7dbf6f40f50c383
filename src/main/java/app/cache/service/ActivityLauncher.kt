package app.cache.service

import app.lunar.calendar.LunarCalendar
import app.lunar.calendar.SolarDate
import app.lunar.calendar.util.LunarTables

// Names the day of the lunar calendar that falls on the given solar date
class ActivityLauncher {
    fun format(year: Int, month: Int, day: Int): String {
        val lunar = LunarCalendar(SolarDate(year, month, day, 0, 0, 0))
        return "${lunar.monthName()}${LunarTables.dayNames[lunar.day]}"
    }
}
