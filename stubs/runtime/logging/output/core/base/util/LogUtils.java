// Stand-in for a log helper of the program (not in the tree): writes to Android's log.
package runtime.logging.output.core.base.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
