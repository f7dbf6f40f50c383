// Stand-in for the interface of the ad SDK's log-file client (not served): the calls the SDK's LogHelper makes on it.
package oOoOoOO.logging.client.core.api;

import android.content.Context;

import org.json.JSONObject;

public interface AdListener {
    void init(Context context, JSONObject config);

    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void warn(String tag, String message, Throwable tr);

    void warn(String tag, Throwable tr);

    void error(String tag, String message);

    void error(String tag, String message, Throwable tr);

    void setLevel(int level);

    void logEvent(Context context, String scene, String data);

    void trace(String action);

    void flush();

    void clear();

    void release();
}
