package app.config.remote;

import java.util.Map;

import app.cache2.LogUtil;

/** Writes the properties that an ad carries to the log. */
public final class PropertyFiles {
    private static final String TAG = "PropertyFiles";

    private PropertyFiles() {
    }

    public static void writeLog(Map<String, String> properties) {
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            LogUtil.debugMessage(TAG, entry.getKey() + "=" + entry.getValue());
        }
    }
}
