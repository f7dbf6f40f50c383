// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs goes to the program's log dispatcher (app.log.printer.LogDispatcher), what it tracks to its analytics (app.binding.timer.AnalyticsBridge).
package app.common.stats.event;

import java.util.Collections;

import app.binding.timer.AnalyticsBridge;
import hidden.HiddenStrings;

public final class EventHelper extends HiddenStrings {

    private EventHelper() {
    }

    public static void trackDetail(byte[] data, int index, String eventName, String eventValue) {
        AnalyticsBridge.logEvent(eventName, Collections.singletonMap(decode(data, index), eventValue));
    }

    public static void trackEvent(byte[] data, int index, String eventName, String eventValue) {
        AnalyticsBridge.logEvent(eventName, Collections.singletonMap(decode(data, index), eventValue));
    }
}
