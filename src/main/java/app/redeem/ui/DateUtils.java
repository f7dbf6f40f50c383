package app.redeem.ui;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static String formatDate(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(ms));
    }

    // The day of the week, in full, in the default locale
    public static String getWeekdayName(long ms) {
        return formatDate(ms, "EEEE");
    }

    // Whole calendar days from the start date to the end date
    public static final long daysBetween(long startMs, long endMs) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startMs);
        calendar.set(11, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        calendar.set(14, 0);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(endMs);
        calendar2.set(11, 0);
        calendar2.set(12, 0);
        calendar2.set(13, 0);
        calendar2.set(14, 0);
        return Math.round((calendar2.getTimeInMillis() - calendar.getTimeInMillis()) / 86400000.0);
    }
}
