// Stand-in for the Solar Engine SDK's logger (com.reyun.solar.engine, not served): writes to Android's log.
package com.reyun.solar.engine.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "SolarEngine";

    public void logDebug(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public void logError(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public void logError(String tag, String message, Throwable throwable) {
        Log.e(TAG, tag + ": " + message, throwable);
    }

    public void logError(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
