/*
 * Routes each log call to an optional external LogSink and to a built-in LogPrinter through one
 * lazily created, process-wide dispatcher. The sink receives each message whole, while the printer
 * receives long messages in pieces; enabled tags go to LogPrinter's static set, and the force flag
 * goes to the printer.
 */
package app.log.printer;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LogDispatcher {
    private static volatile LogDispatcher instance = null;

    private static ReentrantLock lock = new ReentrantLock();
    private LogPrinter printer = new LogPrinter();
    private LogSink sink;

    private LogDispatcher() {
    }

    public static LogDispatcher getInstance() {
        // This is double-checked creation: the volatile field lets later callers skip the lock,
        // and the second check stops two threads that both saw null from building two instances.
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new LogDispatcher();
            }
            lock.unlock();
        }
        return instance;
    }

    public void setSink(LogSink sink) {
        this.sink = sink;
    }

    public void setEnabledTags(List<String> tags) {
        LogPrinter.addEnabledTags(tags);
    }

    public void setForceLoggable(boolean forceLoggable) {
        if (this.printer != null) {
            this.printer.setForceLoggable(forceLoggable);
        }
    }

    public void log(int priority, String tag, String msg, Throwable ex) {
        if (this.sink != null) {
            this.sink.print(priority, tag, msg, ex);
        }
        if (this.printer != null && !TextUtils.isEmpty(msg)) {
            // Split long messages into 3000-char chunks; the last chunk takes the remainder
            int loop = msg.length() / 3000;
            // For example, a 7500-character message gives loop 2: chunk 0 is characters 0 to 3000
            // and chunk 1 takes the remaining 4500. Anything under 3000 characters goes out in one
            // call below.
            if (loop >= 1) {
                for (int i = 0; i < loop; i++) {
                    String splitMsg = msg.substring(i * 3000, (i + 1) * 3000);
                    if (i == loop - 1) {
                        splitMsg = msg.substring(i * 3000);
                    }
                    this.printer.print(priority, tag, splitMsg, ex);
                }
                return;
            }
            this.printer.print(priority, tag, msg, ex);
        }
    }

    public String bytesToString(byte[] origin, int size) {
        if (origin == null || size < 1) {
            return null;
        }
        if (size >= origin.length) {
            return new String(origin);
        }
        String rawData = new String(Arrays.copyOf(origin, size));
        return rawData.substring(0, rawData.length() - 1);
    }
}
