// Stand-in for the calendar widget library's day value (a date with its lunar date, texts and scheme mark).
package app.calendar.paging;

public class Calendar2 {
    public int year;
    public int month;
    public int day;
    public int hour;
    public Calendar2 lunar;
    public String solarText = "";
    public String lunarText = "";
    public String ganZhi = "";
    public String schemeText = "";
    public int schemeColor;
    public boolean currentMonth;
    public boolean currentDay;

    public boolean isSameMonth(Calendar2 other) {
        return other != null && year == other.year && month == other.month;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar2)) {
            return false;
        }
        Calendar2 other = (Calendar2) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    /** The date as yyyyMMdd: the key of the scheme map, and in date order. */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%04d%02d%02d", year, month, day);
    }
}
