package app.service.di.util;

import android.util.Log;

/**
 * Log of the service lookup; messages are format strings with their arguments.
 */
public class Logger {
    public static final Logger DEFAULT = new Logger("ServiceLookup");

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }

    public void warn(String format, Object... args) {
        Log.w(tag, String.format(format, args));
    }

    public void error(String format, Object... args) {
        Log.e(tag, String.format(format, args));
    }
}
