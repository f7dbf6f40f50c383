package app.calendar.selection.model.entity

/** A date picked on the calendar view, with its texts and its time in milliseconds. */
data class SelectedDate(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val lunarText: String,
    val solarText: String,
    val ganZhi: String,
    val timeInMillis: Long
)
