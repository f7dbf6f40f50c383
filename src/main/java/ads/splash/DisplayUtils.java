/*
 * Converts display measurements from the context's DisplayMetrics into dp, and looks up the status
 * bar height and a system property through resources and reflection. Each method is static and
 * reads fresh values from the given context on every call, so no state is shared and no call order
 * is needed.
 */
package ads.splash;

import android.content.Context;
import android.content.res.Resources;

import com.codec.strings.impl.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;

import app.cache2.LogUtil;
import ads.util.strings.codec.table.TextDecoder;

import java.lang.reflect.Method;

public class DisplayUtils {

    public static float getScreenWidthDp(Context context) {
        float screenDensity = context.getResources().getDisplayMetrics().density;
        float screenWidthPensity = context.getResources().getDisplayMetrics().widthPixels;
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 29) + screenDensity + TextDecoder.decode(new byte[]{}, 208) + screenWidthPensity);
        // 根据屏幕密度，把像素转化为dp
        float v = screenDensity <= 0.0f ? 1.0f : screenDensity;
        // Adds 0.5 but keeps the float, so the result sits half a dp above the exact width: 1080
        // px at density 3.0 returns 360.5.
        return (screenWidthPensity / v) + 0.5f;
    }

    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        float v = density <= 0.0f ? 1.0f : density;
        // The 0.5 before the int cast rounds positive values to the nearest int: 100 px at density
        // 3.0 gives 33.33 + 0.5 = 33.83, cut to 33, while 101 px gives 34.17, cut to 34.
        return (int) ((pxValue / v) + 0.5f);
    }

    public static float getStatusBarHeight(Context context) {
        float statusHeight = 0;

        Resources resources = context.getApplicationContext().getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 64), TextDecoder.decode(new byte[]{}, 143), TextDecoder.decode(new byte[]{}, 56));
        // getIdentifier returns 0 when no matching resource exists, so the height stays 0 in that
        // case.
        if (resourceId > 0) {
            statusHeight = context.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        return statusHeight;
    }

    public static boolean isSupportedByDevice(Context context) {
        boolean hasTranslucentNavBar = false;
        try {
            Class<?> systemPropertiesClass = context.getClassLoader().loadClass(TextDecoder.decode(new byte[]{}, 95));
            Method getInt = systemPropertiesClass.getMethod(StringDecoder.decode(new byte[]{}, 174), int.class);
            hasTranslucentNavBar = (Boolean) getInt.invoke(systemPropertiesClass, 32);
        } catch (Throwable e) {
            // any reflection failure means the check is unsupported
        }
        // Stays false when loading the class, finding the method or invoking it throws anything.
        return hasTranslucentNavBar;
    }
}
