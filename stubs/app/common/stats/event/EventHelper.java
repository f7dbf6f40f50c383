// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs or tracks goes to android.util.Log for now.
package app.common.stats.event;

import android.util.Log;

import hidden.HiddenStrings;

public final class EventHelper extends HiddenStrings {

    private EventHelper() {
    }

    public static void trackDetail(byte[] data, int index, String eventName, String eventValue) {
        Log.i(eventName, eventValue + "=" + decode(data, index));
    }

    public static void trackEvent(byte[] data, int index, String eventName, String eventValue) {
        Log.i(eventName, eventValue + "=" + decode(data, index));
    }
}
