package app.location

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Reads the time stamps of the weather API ("2024-05-01T14:00+08:00"); now when the text can't be read
object DateParser {
    fun parseDate(text: String?): Date =
        text?.let { runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.US).parse(it) }.getOrNull() } ?: Date()
}
