/*
 * Fans each log call out to a list of LoggerSink objects, after adding the caller's location to
 * the message and a fixed prefix to the tag. The list starts empty, so nothing is delivered until
 * init or addLogger fills it. init clears the list, installs the SdkLogger default and asks
 * CommercialLogger to register. Each public method builds the message once, then dispatch applies
 * a LogAction lambda to every sink, so one failing sink does not stop the rest.
 */
package com.kwad.sdk.core.logger;

import app.logging2.Logs;
import app.util.strings.codec.impl.StringDecoder;
import app.util.text.helper.MiscHelper;
import com.kwad.sdk.commercial.logging.CommercialLogger;
import com.kwad.sdk.core.logger.sink.LoggerSink;
import com.ksad.annotation.invoker.ForInvoker;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger2 {
    /**
     * Read by SdkLogger on every call; init overwrites it, and callers may also set it directly.
     */
    public static boolean enabled = true;
    /**
     * Captured once when the class loads, so later changes to LoggerConfig.debugMode do not switch
     * caller locations on or off.
     */
    private static boolean stackTraceEnabled = LoggerConfig.debugMode;
    private static final LoggerSink defaultLogger = new SdkLogger();
    /**
     * Copy-on-write, so dispatch iterates over a snapshot while sinks are added or init clears the
     * list, without ConcurrentModificationException.
     */
    private static final List<LoggerSink> loggers = new CopyOnWriteArrayList<>();

    @ForInvoker(methodId = "registerLogger")
    private static void registerCommercialLogger() {
        CommercialLogger.register();
    }

    private static void postLog(String logTag, String message) {
        dispatch(loggerSink -> loggerSink.d(logTag, message));
    }

    // Splits long messages into chunks of at most 4000 characters
    private static void postChunked(String logTag, String message) {
        // Example: a 9000-character message goes out by recursion as 4000, 4000 and 1000
        // characters; null passes through as a single call.
        if (message == null || message.length() <= 4000) {
            postLog(logTag, message);
        } else {
            postLog(logTag, message.substring(0, 4000));
            postChunked(logTag, message.substring(4000));
        }
    }

    /**
     * Unlike v, passes true as the flag of the three-argument v.
     */
    public static void verboseWithStack(String logTag, String message) {
        String formatMessage = formatMessage(message);
        dispatch(loggerSink -> loggerSink.v(tag(logTag), formatMessage, true));
    }

    /**
     * Skips a sink already present by equals, so a repeated registration is not called twice per
     * log.
     */
    public static void addLogger(LoggerSink loggerSink) {
        if (!loggers.contains(loggerSink)) {
            loggers.add(loggerSink);
        }
    }

    /**
     * Only d chunks its output; the other levels send the whole message in one call.
     */
    public static void d(String logTag, String message) {
        postChunked(prefixTag(logTag), formatMessage(message));
    }

    private static String prefixTag(String logTag) {
        return new StringBuilder(StringDecoder.decode(new byte[0], 81)).append(logTag).toString();
    }

    private static String formatMessage(String message) {
        return MiscHelper.newBuilder(message).append(StringDecoder.decode(new byte[0], 177)).append(callerLocation()).toString();
    }

    /**
     * Same result as prefixTag; the lambdas call it once per sink.
     */
    public static String tag(String logTag) {
        return prefixTag(logTag);
    }

    public static void e(String logTag, String message) {
        String formatMessage = formatMessage(message);
        dispatch(loggerSink -> loggerSink.e(tag(logTag), formatMessage));
    }

    public static void i(String logTag, String message) {
        String formatMessage = formatMessage(message);
        dispatch(loggerSink -> loggerSink.i(tag(logTag), formatMessage));
    }

    /**
     * Clearing first drops sinks added earlier through addLogger; the default sink is re-added
     * before the commercial registration runs.
     */
    public static void init(boolean isEnabled) {
        enabled = isEnabled;
        List<LoggerSink> list = loggers;
        list.clear();
        list.add(defaultLogger);
        registerCommercialLogger();
    }

    /**
     * When LoggerConfig.debugMode is set, throws a RuntimeException wrapping the throwable after
     * the sinks have it, also when it was null.
     */
    public static void printStackTrace(Throwable throwable) {
        if (throwable != null) {
            dispatch(loggerSink -> loggerSink.printStackTraceOnly(throwable));
        }
        if (LoggerConfig.debugMode) {
            throw new RuntimeException(throwable);
        }
    }

    public static void printStackTraceOnly(Throwable throwable) {
        if (throwable != null) {
            dispatch(loggerSink -> loggerSink.printStackTraceOnly(throwable));
        }
    }

    public static void v(String logTag, String message) {
        String formatMessage = formatMessage(message);
        dispatch(loggerSink -> loggerSink.v(tag(logTag), formatMessage));
    }

    public static void w(String logTag, String message) {
        String formatMessage = formatMessage(message);
        dispatch(loggerSink -> loggerSink.w(tag(logTag), formatMessage));
    }

    // Describes the file and line of the code that called the public logging method
    private static String callerLocation() {
        // Index 3 holds the caller because the stack here is callerLocation, formatMessage, the
        // public logging method, then its caller; this holds only while formatMessage is called
        // directly from each public method. With fewer frames, the fallback file name and line -1
        // are used.
        int lineNumber = -1;
        if (!stackTraceEnabled) {
            return "";
        }
        String fileName = StringDecoder.decode(new byte[0], 175);
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length > 3) {
            fileName = stackTrace[3].getFileName();
            lineNumber = stackTrace[3].getLineNumber();
        }
        StringBuilder build = new StringBuilder();
        build.append(com.guard.runtime.strings.StringDecoder.decode(new byte[]{18}, 101));
        build.append(fileName);
        build.append(':');
        build.append(lineNumber);
        build.append(')');
        return build.toString();
    }

    /**
     * Null entries are skipped, and an Exception from a sink is swallowed so the remaining sinks
     * still get the message.
     */
    private static void dispatch(LogAction logAction) {
        Iterator<LoggerSink> it = loggers.iterator();
        while (it.hasNext()) {
            LoggerSink logger = it.next();
            if (logger != null) {
                try {
                    logAction.apply(logger);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void e(String logTag, String message, Throwable throwable) {
        // The stack trace goes on a new line after the message, and the caller location follows
        // it.
        String formatMessage = formatMessage(message + "\n" + Logs.stackTraceToString(throwable));
        dispatch(loggerSink -> loggerSink.e(tag(logTag), formatMessage));
    }

    public static void w(String logTag, Throwable throwable) {
        String formatMessage = formatMessage(Logs.stackTraceToString(throwable));
        // Passes LoggerConfig.debugMode as the flag, so SdkLogger's three-argument w prints only
        // in debug mode.
        dispatch(loggerSink -> loggerSink.w(tag(logTag), formatMessage, LoggerConfig.debugMode.booleanValue()));
    }

    public interface LogAction {
        void apply(LoggerSink loggerSink);
    }
}
