/*
 * Provides static logging entry points that route messages through Logger2 instances, each
 * wrapping a tagged logger obtained from LogForest. One default logger sits in a static field;
 * getDefaultLogger creates it on first use, and setLogger or initLogger can replace it. Per-tag
 * loggers are cached by trimmed tag, and the trimmed tags are cached too. Static wrappers either
 * pass a message to one default-logger method or build text from a decoded format string with the
 * tag, message and throwable as arguments; every logging path ends in one of five TaggedLogger
 * level calls.
 */
package app.logging2;

import android.text.TextUtils;

import com.common.text.StringDecoder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.HashMap;

import app.ad.log.LogForest;
import app.ad.log.TaggedLogger;
import app.strings.EncodedStrings;

public class Logs {
    /**
     * Per-tag loggers keyed by trimmed tag; nothing removes entries, so each distinct tag keeps
     * its Logger2 once created.
     */
    private static HashMap<String, Logger2> loggers = new HashMap<>(32);
    /**
     * Null until getDefaultLogger, initLogger or setLogger assigns it.
     */
    private static Logger2 logger;
    /**
     * Maps a raw tag to its trimmed form so trim runs once per non-blank tag.
     */
    private static HashMap<String, String> trimmedTags = new HashMap<>(32);

    private Logs() {
    }

    public static void debug(String message) {
        // Reaches the delegate's debug with an empty tag, via warn, errorMessage and
        // warnWithThrowable.
        getDefaultLogger().warn(message);
    }

    public static void logWarning(String message) {
        // Reaches the delegate's verbose with an empty tag, via Logger2.debug, info and
        // debugWithThrowable.
        getDefaultLogger().debug(message);
    }

    public static void logVerbose(String message) {
        // Reaches the delegate's info with an empty tag, via warnMessage and errorWithThrowable.
        getDefaultLogger().verboseShort(message);
    }

    public static void logFatal(String message) {
        // Reaches the delegate's warn with an empty tag, via verboseMessage and
        // verboseWithThrowable.
        getDefaultLogger().infoShort(message);
    }

    public static void wtfMessage(String message) {
        // Reaches the delegate's error with an empty tag, via debugMessage and
        // infoWithThrowableLogger.
        getDefaultLogger().verbose(message);
    }

    public static Logger2 getTagLogger(String tag) {
        return getLoggerForTag(tag);
    }

    public static synchronized void setLogger(Logger2 newLogger) {
        if (newLogger != null) {
            logger = newLogger;
        }

    }

    public static Logger2 getLoggerForTag(String tag) {
        // Trimming first makes " net " and "net" share one cached Logger2.
        tag = trimTag(tag);
        Logger2 cached;
        if ((cached = loggers.get(tag)) != null) {
            return cached;
        } else {
            synchronized (loggers) {
                // Re-checked under the lock so two threads missing on the same new tag end up with
                // a single instance.
                if ((cached = loggers.get(tag)) != null) {
                    return cached;
                } else {
                    cached = new Logger2(tag);
                    loggers.put(tag, cached);
                    return cached;
                }
            }
        }
    }

    public static Logger2 getDefaultLogger() {
        Logger2 current = logger;
        if (current == null) {
            // Reads the field again afterwards because initLogger assigns the static field instead
            // of returning the logger.
            initLogger(EncodedStrings.decode(new byte[]{}, 46));
            current = logger;
        }

        return current;
    }

    private static String trimTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        } else {
            String cached;
            String trimmed;
            // An empty cached value counts as a miss, so a whitespace-only tag such as "  " trims
            // to "" and is recomputed and stored again on every call.
            if (TextUtils.isEmpty(cached = trimmedTags.get(tag))) {
                synchronized (trimmedTags) {
                    trimmed = tag.trim();
                    trimmedTags.put(tag, trimmed);
                    return trimmed;
                }
            } else {
                return cached;
            }
        }
    }

    public static synchronized void initLogger(String tag) {
        tag = trimTag(tag);
        Logger2 current = logger;
        // With the current tag "A": initLogger("B") replaces it, while initLogger("  ") keeps "A"
        // because the trimmed tag is empty; with no current logger, even an empty tag creates one.
        if (current == null || !Logger2.tagOf(current).equals(tag) && !TextUtils.isEmpty(tag)) {
            logger = new Logger2(tag);
        }

    }

    // Level filtering is disabled: nothing is resolved and every tag is loggable.
    public static int resolveLevel(int mode, int level, String tag, String message) {
        return 0;
    }

    public static boolean isLoggable(String tag, int level) {
        return true;
    }

    public static int logWithLevel(int level, String tag, String message) {
        // Logs nothing and always returns 0, because resolveLevel does.
        return resolveLevel(0, level, tag, message);
    }

    @Deprecated
    public static int verboseMessage(String tag, String message) {
        // All Logger2 formatted methods end in the delegate's verbose, so this output lands there
        // regardless of the wrapper's name; the return value is always 0.
        getDefaultLogger().infoFormatted(StringDecoder.decode(new byte[]{}, 172), tag, message);
        return 0;
    }

    @Deprecated
    public static int warnMessage(String tag, String message) {
        getDefaultLogger().verboseFormatted(EncodedStrings.decode(new byte[]{}, 200), tag, message);
        return 0;
    }

    public static int infoWithThrowable(String tag, String message, Throwable throwable) {
        // String concatenation appends the throwable's toString, not its stack trace, and a null
        // throwable appends "null"; the other WithThrowable wrappers build their text the same
        // way.
        getDefaultLogger().infoFormatted(EncodedStrings.decode(new byte[]{}, 156), tag, message + "\n" + throwable);
        return 0;
    }

    public static int warnWithThrowable(String tag, String message, Throwable throwable) {
        getDefaultLogger().warnFormatted(EncodedStrings.decode(new byte[]{}, 122), tag, message + "\n" + throwable);
        return 0;
    }

    public static int wtfWithThrowable(String tag, String message, Throwable throwable) {
        getDefaultLogger().warnFormatted(EncodedStrings.decode(new byte[]{}, 169), tag, message + "\n" + throwable);
        return 0;
    }

    public static int debugWithThrowable(String tag, String message, Throwable throwable) {
        getDefaultLogger().errorFormatted(StringDecoder.decode(new byte[]{}, 250), tag, message + "\n" + throwable);
        return 0;
    }

    public static int fatalWithThrowable(String tag, String message, Throwable throwable) {
        getDefaultLogger().warnFormatted(StringDecoder.decode(new byte[]{}, 83), tag, message + "\n" + throwable);
        return 0;
    }

    public static int errorWithThrowable(String tag, String message, Throwable throwable) {
        getDefaultLogger().verboseFormatted(EncodedStrings.decode(new byte[]{}, 157), tag, message + "\n" + throwable);
        return 0;
    }

    @Deprecated
    public static int wtfMessageAlt(String tag, String message) {
        getDefaultLogger().warnFormatted(EncodedStrings.decode(new byte[]{}, 241), tag, message);
        return 0;
    }

    public static int logDebugMessage(String tag, String message) {
        getDefaultLogger().fatalFormatted(EncodedStrings.decode(new byte[]{}, 32), tag, message);
        return 0;
    }

    public static int logException(String tag, Throwable throwable) {
        // The decoded string goes in as Logger2's tag argument and the caller's tag as the
        // message, and the call ends in the delegate's debug with the throwable attached.
        getDefaultLogger().warnWithThrowable(EncodedStrings.decode(new byte[]{}, 60), tag, throwable);
        return 0;
    }

    @Deprecated
    public static int verbose(String tag, String message) {
        getDefaultLogger().errorFormatted(EncodedStrings.decode(new byte[]{}, 107), tag, message);
        return 0;
    }

    @Deprecated
    public static int info(String tag, String message) {
        getDefaultLogger().fatalFormatted(EncodedStrings.decode(new byte[]{}, 58), tag, message);
        return 0;
    }

    // Returns an empty string when any cause in the chain is an UnknownHostException.
    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        } else {
            // Walks the whole cause chain, stopping at the first UnknownHostException found.
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                if (cause instanceof UnknownHostException) {
                    return "";
                }
            }

            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            // Flushed before reading so nothing buffered in the PrintWriter is missing from the
            // result.
            printWriter.flush();
            return stringWriter.toString();
        }
    }

    public static void logThrowable(Throwable throwable, String format, Object... args) {
        // Formats with args and sends the result to the delegate's error with an empty tag and the
        // throwable.
        getDefaultLogger().logThrowableFormatted(throwable, format, args);
    }

    /**
     * Forwards each call to one TaggedLogger level method; the method names here do not match the
     * delegate level each one reaches, so the routing is given method by method.
     */
    public static class Logger2 {
        private final TaggedLogger delegate;
        private final String tag;

        private Logger2(String tag) {
            this.tag = tag;
            // The delegate is fixed at construction, so later tag changes need a new Logger2,
            // which is how initLogger replaces the default.
            this.delegate = LogForest.getInstance().tagged(tag);
        }

        public static String tagOf(Logger2 logger) {
            return logger.tag;
        }

        public void verboseMessage(String tag, String message) {
            this.verboseWithThrowable(tag, message, null);
        }

        public void warnMessage(String tag, String message) {
            this.errorWithThrowable(tag, message, null);
        }

        public void debugMessage(String tag, String message) {
            this.infoWithThrowableLogger(tag, message, null);
        }

        public void verboseFormatted(String format, Object... args) {
            // Like the four methods below it, this formats and then calls debug, reaching the
            // delegate's verbose; a format that does not match args throws IllegalFormatException
            // before anything is logged.
            this.debug(String.format(format, args));
        }

        public void warnFormatted(String format, Object... args) {
            this.debug(String.format(format, args));
        }

        public void infoFormatted(String format, Object... args) {
            this.debug(String.format(format, args));
        }

        public void errorFormatted(String format, Object... args) {
            this.debug(String.format(format, args));
        }

        public void fatalFormatted(String format, Object... args) {
            this.debug(String.format(format, args));
        }

        public void debug(String message) {
            // Passes an empty tag, which reaches the delegate's verbose with a null throwable.
            this.info("", message);
        }

        public void warn(String message) {
            this.errorMessage("", message);
        }

        public void verbose(String message) {
            this.debugMessage("", message);
        }

        public void verboseShort(String message) {
            this.warnMessage("", message);
        }

        public void infoShort(String message) {
            this.verboseMessage("", message);
        }

        public void errorMessage(String tag, String message) {
            // Delegate debug.
            this.warnWithThrowable(tag, message, null);
        }

        public void info(String tag, String message) {
            // Delegate verbose.
            this.debugWithThrowable(tag, message, null);
        }

        public void debugWithThrowable(String tag, String message, Throwable throwable) {
            this.delegate.verbose(tag, message, throwable);
        }

        public void infoWithThrowableLogger(String tag, String message, Throwable throwable) {
            // Delegate error.
            this.delegate.error(tag, message, throwable);
        }

        public void warnWithThrowable(String tag, String message, Throwable throwable) {
            this.delegate.debug(tag, message, throwable);
        }

        public void errorWithThrowable(String tag, String message, Throwable throwable) {
            // Delegate info.
            this.delegate.info(tag, message, throwable);
        }

        public void verboseWithThrowable(String tag, String message, Throwable throwable) {
            // Delegate warn.
            this.delegate.warn(tag, message, throwable);
        }

        public void logThrowableFormatted(Throwable throwable, String format, Object... args) {
            // Formatting happens before the delegate call, so an argument mismatch throws here and
            // the throwable is not logged.
            format = String.format(format, args);
            this.delegate.error("", format, throwable);
        }
    }
}
