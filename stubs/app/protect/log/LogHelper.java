// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given; what it logs goes to the program's log dispatcher (app.log.printer.LogDispatcher), what it tracks to its analytics (app.binding.timer.AnalyticsBridge).
package app.protect.log;

import android.util.Log;

import app.log.printer.LogDispatcher;
import hidden.HiddenStrings;

public final class LogHelper extends HiddenStrings {

    private LogHelper() {
    }

    public static void print(byte[] data, int index, String tag, String message) {
        LogDispatcher.getInstance().log(Log.INFO, tag, decode(data, index) + message, null);
    }

    public static void printError(byte[] data, int index, String tag, String message) {
        LogDispatcher.getInstance().log(Log.ERROR, tag, decode(data, index) + message, null);
    }
}
