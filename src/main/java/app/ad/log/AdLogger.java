/*
 * Declares a single log method that takes a priority, tag, message and throwable. Priority
 * constants run from VERBOSE 2 to ERROR 6, and the same values appear again on the nested LogLevel
 * singleton.
 */
package app.ad.log;

public interface AdLogger {
    int DEBUG = 3;
    int ERROR = 6;
    int INFO = 4;
    LogLevel LOG_LEVEL = LogLevel.INSTANCE;
    int VERBOSE = 2;
    int WARN = 5;

    void log(int priority, String tag, String message, Throwable throwable);

    final class LogLevel {
        public static final int DEBUG = 3;
        public static final int ERROR = 6;
        public static final int INFO = 4;
        public static final LogLevel INSTANCE;
        public static final int VERBOSE = 2;
        public static final int WARN = 5;

        static {
            INSTANCE = new LogLevel();
        }

        /**
         * The private constructor leaves the static INSTANCE as the only LogLevel.
         */
        private LogLevel() {
        }
    }
}
