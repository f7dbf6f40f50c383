// Stand-in for the calendar widget library's lunar set-up of a day: hands on to the served
// cn.6tail:lunar, which does the calendar work.
package app.calendar.paging;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

public final class RouteRequest {
    private RouteRequest() {
    }

    public static void setup(Calendar2 calendar) {
        Lunar lunar = Solar.fromYmd(calendar.year, calendar.month, calendar.day).getLunar();
        Calendar2 lunarDate = new Calendar2();
        lunarDate.year = lunar.getYear();
        lunarDate.month = lunar.getMonth();
        lunarDate.day = lunar.getDay();
        lunarDate.hour = calendar.hour;
        calendar.lunar = lunarDate;
        calendar.lunarText = lunar.getDayInChinese();
        calendar.solarText = calendar.year + "-" + calendar.month + "-" + calendar.day;
        calendar.ganZhi = lunar.getDayInGanZhi();
    }
}
