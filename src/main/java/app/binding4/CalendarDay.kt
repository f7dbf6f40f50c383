package app.binding4

/** A day picked on the calendar: its date, weekday [kind] (0 = Sunday) and up to three festival or solar-term notes. */
data class CalendarDay(
    val year: Int,
    val month: Int,
    val day: Int,
    val kind: Int,
    val firstNote: String = "",
    val secondNote: String = "",
    val thirdNote: String = ""
)
