/*
 * Static Android helpers used by the drag code: hit testing, swapping a child's background,
 * immersive full screen, toasts, orientation, time formatting, clipboard and a reflective property
 * lookup. The methods keep no state and do not depend on each other, except that formatDefaultTime
 * delegates to formatTime. Most return quietly on a null Context or empty input instead of
 * throwing.
 */
package app.fenmenix.drag;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.util.codec.helper.TextDecoder;

import com.guard.strings.codec.StringDecoder;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//悬浮广告AppUtils
public class AppUtils {
    /**
     * The hit rect is in the parent's coordinates, so x and y must be given relative to the
     * parent, not to the screen.
     */
    public static boolean isPointInView(View v, int x, int y) {
        Rect rect = new Rect();
        v.getHitRect(rect);
        return rect.contains(x, y);
    }

    /**
     * Looks the child up by id inside parentView; a null parent or a missing child makes this a
     * silent no-op.
     */
    public static void setViewBackgroundResource(View parentView, int viewResId, int drawableResId) {
        if (parentView == null) {
            return;
        }
        View view = parentView.findViewById(viewResId);
        if (view == null) {
            return;
        }
        view.setBackgroundResource(drawableResId);
    }

    public static void setFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cutout mode only exists from API 28, so older devices get just the fullscreen flag and
        // the UI flags below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
        // Sticky immersive mode lets the bars reappear briefly on a swipe and hide again without
        // clearing these flags.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏导航栏
                | View.SYSTEM_UI_FLAG_FULLSCREEN //全屏
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showToast(Context context, String msg) {
        if (context == null) {
            return;
        }
        // A null or empty message falls back to a decoded default text, so a toast is still shown.
        Toast.makeText(context, TextUtils.isEmpty(msg) ? TextDecoder.decode(new byte[]{}, 165) : msg, Toast.LENGTH_SHORT).show();
    }

    public static String emptyToDefault(String str) {
        return TextUtils.isEmpty(str) ? StringDecoder.decode(new byte[]{}, 207) : str;
    }

    /**
     * Returns "" for an empty key, when the decoded class name cannot be loaded, or when looking
     * up or invoking the method fails; no exception escapes.
     */
    public static String getSystemProperty(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = "";

        Class<?> c;
        try {
            c = Class.forName(TextDecoder.decode(new byte[]{}, 86));
        } catch (Throwable th) {
            return value;
        }
        String methodName = TextDecoder.decode(new byte[]{}, 108);
        try {
            Method get = c.getMethod(methodName, String.class);
            // Passing the Class object as receiver suits a static method, for which invoke ignores
            // the receiver.
            value = (String) get.invoke(c, key);
        } catch (Throwable th) {
            // 读取失败时返回空字符串
        }

        return value;
    }

    public static boolean isLandscape(Context context) {
        if (context == null) {
            return false;
        }
        int ori = context.getResources().getConfiguration().orientation;
        return ori == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A timestamp of zero or below returns a decoded fallback text instead of formatting;
     * otherwise a new SimpleDateFormat is built on each call with the default locale.
     */
    public static String formatTime(long timestamp, String format) {
        if (timestamp <= 0) {
            return StringDecoder.decode(new byte[]{}, 66);
        }
        Date date = new Date(timestamp);
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(format, locale).format(date);
    }

    public static void copyToClipboard(Context context, String str) {
        if (context == null) {
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 50));
        // The clip label is empty; only the plain text is set.
        cmb.setPrimaryClip(ClipData.newPlainText("", str));
    }

    public static String formatDefaultTime(long timestamp) {
        // Uses a decoded default pattern, so the same rule for non-positive timestamps applies.
        return formatTime(timestamp, StringDecoder.decode(new byte[]{}, 111));
    }
}
