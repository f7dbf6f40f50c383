// Stand-in for the logger interface of ByteDance's AppLog SDK (com.bytedance.applog, not served): the calls the tree makes, written to Android's log.
package com.bytedance.applog.log;

import android.util.Log;

public interface IAppLogLogger {
    default void debug(Object p0) {
        Log.d("AppLog", String.valueOf(p0));
    }

    default void debug(String message, Object... args) {
        Log.d("AppLog", message);
    }

    default void warn(String message) {
        Log.w("AppLog", message);
    }

    default void error(String message, Object... args) {
        Log.e("AppLog", message);
    }

    default void error(int category, String message, Object... args) {
        Log.e("AppLog", message);
    }

    default void error(int category, String message, Throwable error, Object... args) {
        Log.e("AppLog", message, error);
    }
}
