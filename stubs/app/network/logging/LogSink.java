// Stand-in for the HTTP logging library's default logger under the name the code uses: writes to Android's log.
package app.network.logging;

public class LogSink {
    public void log(int priority, String tag, String message) {
        android.util.Log.println(priority, tag, message);
    }
}
