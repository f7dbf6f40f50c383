package app.cache2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the settings that the app's manifest gives as meta-data. */
public final class SystemInfoUtils {

    private SystemInfoUtils() {
    }

    /** The meta-data value under {@code key} as text, or "" when there is none. */
    public static String getMetaData(Context context, String key) {
        if (context == null || key == null) {
            return "";
        }
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = meta == null ? null : meta.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
