/*
 * A receiver for log lines; its constants equal android.util.Log's priority values.
 */
package app.log.printer;

public interface LogSink {
    int ASSERT = 7;
    int DEBUG = 3;
    int ERROR = 6;
    int INFO = 4;
    int VERBOSE = 2;
    int WARN = 5;

    void print(int priority, String tag, String msg, Throwable tr);
}
