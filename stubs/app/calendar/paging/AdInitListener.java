// Stand-in for the calendar widget library's day cell, as a month view draws it.
package app.calendar.paging;

public class AdInitListener {
    public boolean selected;
    public String title = "";
    public int month;
    public int dayNumber;
    public boolean hasDot;
    public int dotColor;
    public boolean hasEvent;
    public String note1;
    public String note2;
    public String note3;
    public String lunarText = "";
}
