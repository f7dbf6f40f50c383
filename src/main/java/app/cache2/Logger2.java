/*
 * Static wrappers that pass a log level, tag, message and optional throwable to the singleton
 * LogDispatcher. A few do more first: debugWithStack and debugObject may also log the caller's
 * stack trace, debugPair and debugFormat build the message text, and logAll hands the dispatcher a
 * tag list instead of logging.
 */
package app.cache2;

import android.util.Log;

import androidx.annotation.NonNull;

import app.log.printer.LogDispatcher;
import app.util.strings.codec.impl.TextDecoder;

import com.shared.text.codec.StringDecoder;

import java.util.List;

/**
 * Static logging helpers that forward every message to the {@link LogDispatcher}.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void verboseMessage(String tag, String message) {
        LogDispatcher.getInstance().log(Log.VERBOSE, tag, message, null);
    }

    public static void debugMessage(String tag, String message) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, message, null);
    }

    public static void warnMessage(String tag, String message) {
        LogDispatcher.getInstance().log(Log.WARN, tag, message, null);
    }

    public static void warnWithThrowable(String tag, String message, Throwable t) {
        LogDispatcher.getInstance().log(Log.WARN, tag, message, t);
    }

    public static void debugWithThrowable(String tag, String message, Throwable t) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, message, t);
    }

    /**
     * Only args[0] is read, and at least one argument is required because an empty array throws on
     * that index. When args[0] is not a String, the builder stays empty and an empty message is
     * logged.
     */
    public static void debugFormat(String tag, Object... args) {
        StringBuilder sb = new StringBuilder();
        if (args[0] instanceof String) {
            sb.append(args[0] + TextDecoder.decode(new byte[0], 188));
        }
        LogDispatcher.getInstance().log(Log.DEBUG, tag, sb.toString(), null);
    }
    public static void verbose(String tag, String message, Throwable t) {
        LogDispatcher.getInstance().log(Log.VERBOSE, tag, message, t);
    }
    public static void debug(String tag, String message) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, message, null);
    }
    /**
     * Nothing is logged here; the list only goes to the dispatcher's tag setting.
     */
    public static void logAll(List<String> tags) {
        LogDispatcher.getInstance().setEnabledTags(tags);
    }

    /**
     * The message is empty, so the throwable carries all the detail.
     */
    public static void warn(String tag, Throwable t) {
        LogDispatcher.getInstance().log(Log.WARN, tag, "", t);
    }
    public static void debugWithCause(String tag, String s, Throwable e) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, s, e);
    }
    /**
     * The tag must be non-null because equals is called on it. The message s is logged in every
     * case, as its own record after any stack entry.
     */
    public static void debugWithStack(@NonNull String tag, String s) {
        // For one particular tag, the caller's stack trace is logged first
        if (tag.equals(TextDecoder.decode(new byte[0], 35))) {
            LogDispatcher.getInstance().log(Log.DEBUG, tag, Log.getStackTraceString(new Throwable()), null);
        }
        LogDispatcher.getInstance().log(Log.DEBUG, tag, s, null);
    }

    /**
     * A null array or one with fewer than two entries is skipped without logging, and entries past
     * index 1 are ignored. For {3, 7} the message is a decoded prefix, 3, a decoded separator,
     * then 7.
     */
    public static void debugPair(String tag, int[] ints) {
        if (ints == null || ints.length < 2) {
            return;
        }
        LogDispatcher.getInstance().log(Log.DEBUG, tag, StringDecoder.decode(new byte[0], 139) + ints[0] + TextDecoder.decode(new byte[0], 79) + ints[1], null);
    }

    public static void debugError(String tag, String s, Throwable th) {
        LogDispatcher.getInstance().log(Log.DEBUG, tag, s, th);
    }

    /**
     * o must be non-null, since its class name is read first; its toString() becomes the message.
     */
    public static void debugObject(String tag, Object o) {
        String name = o.getClass().getName();
        // For one particular class, the caller's stack trace is written to logcat
        if (StringDecoder.decode(new byte[0], 234).equals(name)) {
            String stackTrace = Log.getStackTraceString(new Throwable());
            // This write goes straight to logcat under a fixed decoded tag rather than the
            // caller's tag, and it bypasses the dispatcher.
            Log.d(StringDecoder.decode(new byte[0], 242), stackTrace);
        }
        LogDispatcher.getInstance().log(Log.DEBUG, tag, o.toString(), null);
    }
}
