package app.redeem.ui;

import java.util.Calendar;

public final class DateUtils {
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
