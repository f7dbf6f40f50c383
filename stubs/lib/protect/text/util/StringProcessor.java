// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs goes to the program's log dispatcher (app.log.printer.LogDispatcher), what it tracks to its analytics (app.binding.timer.AnalyticsBridge).
package lib.protect.text.util;

import java.util.Collections;

import app.binding.timer.AnalyticsBridge;
import hidden.HiddenStrings;

public final class StringProcessor extends HiddenStrings {

    private StringProcessor() {
    }

    public static void process(byte[] data, int index, String key, String eventName) {
        AnalyticsBridge.logEvent(eventName, Collections.singletonMap(key, decode(data, index)));
    }
}
