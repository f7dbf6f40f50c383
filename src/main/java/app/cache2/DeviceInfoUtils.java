package app.cache2;

import android.content.Context;
import android.util.DisplayMetrics;

/** The screen's size in pixels: width first, height second. */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    public static IntPair getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new IntPair(metrics.widthPixels, metrics.heightPixels);
    }
}
