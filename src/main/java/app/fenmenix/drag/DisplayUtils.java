/*
 * Measures the default display and derives status bar and navigation bar heights so callers can
 * work out the usable screen area. Real size comes from the WindowManager default display, and bar
 * heights come from dimension resources looked up by identifier, giving 0 when no resource is
 * found. Navigation bar visibility combines the resource height, RomDetector vendor checks paired
 * with system settings flags, and a comparison of real against usable display metrics. The
 * available width and height methods subtract the resulting bar height depending on orientation.
 */
package app.fenmenix.drag;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.secure.text.codec.cipher.StringCipher;
import com.shield.text.decoder.StringDecoder;

/**
 * 显示工具类
 * <p>
 * 提供与屏幕显示相关的工具方法，包括：
 * <ul>
 *   <li>屏幕尺寸获取</li>
 *   <li>导航栏高度计算</li>
 *   <li>状态栏高度计算</li>
 * </ul>
 *
 * <p>注意：
 * <ul>
 *   <li>支持不同厂商ROM的特殊处理</li>
 *   <li>包含横竖屏高度计算逻辑</li>
 * </ul>
 *
 */
public class DisplayUtils {
    /**
     * 获取屏幕真实高度
     * @param context 上下文
     * @return 屏幕高度(像素)
     */
    public static int getRealHeight(Context context) {
        return getRealSize(context).y;
    }

    /**
     * 获取屏幕真实尺寸
     * @param context 上下文
     * @return 包含宽高的Point对象
     */
    public static Point getRealSize(Context context) {
        // getRealSize reports the full physical display size without removing areas taken by
        // system decorations, so the result includes the bars.
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 108))).getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point;
    }

    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度(像素)
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId;
        int height = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no matching resource exists, so a missing resource leaves
        // the height at 0 instead of throwing.
        if ((resourceId = resources.getIdentifier(StringCipher.decrypt(new byte[]{}, 184),
                StringCipher.decrypt(new byte[]{}, 250), StringDecoder.decode(new byte[]{}, 219))) > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 通过View获取状态栏高度
     * @param view 参考View
     * @return 状态栏高度(像素)
     */
    public static int getStatusBarHeightFromView(View view) {
        return getStatusBarHeight(view.getContext().getApplicationContext());
    }

    /**
     * 检测安全设置中的标志是否开启
     * @param context 上下文
     * @return 标志是否开启
     */
    public static boolean isSecureFlagSet(Context context) {
        // The default of 0 makes an absent setting count as off; any non-zero stored value counts
        // as on.
        return Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, 128), 0) != 0;
    }

    /**
     * 检测第一个全局设置标志是否开启
     */
    private static boolean isGlobalFlagOne(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringCipher.decrypt(new byte[]{}, 149), 0) != 0;
    }

    /**
     * 获取导航栏高度资源值
     */
    public static int getNavigationBarHeightRes(Context context) {
        int resourceId;
        int height = 0;
        Resources resources = context.getResources();
        if ((resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 26),
                StringCipher.decrypt(new byte[]{}, 72), StringCipher.decrypt(new byte[]{}, 138))) > 0) {
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    /**
     * 检测第二个全局设置标志是否开启
     */
    private static boolean isGlobalFlagTwo(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringCipher.decrypt(new byte[]{}, 37), 0) != 0;
    }

    /**
     * 检测是否有导航栏空间
     * @param context 上下文
     * @return 是否有导航栏空间
     */
    public static boolean hasNavigationBarSpace(Context context) {
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 194))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getRealMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        display.getMetrics(displayMetrics2);
        int usableHeight = displayMetrics2.heightPixels;
        int usableWidth = displayMetrics2.widthPixels;
        // If the bar cannot fit in the gap between usable and real height, no bar space is
        // reported; for example real 2400, usable 2280 and bar 144 give 2424 > 2400, so the result
        // is false.
        if (usableHeight + getNavigationBarHeightRes(context) > height) {
            return false;
        }
        // Any width or height difference means the system reserved space; for example usable 2256
        // with bar 144 passes the check above (2400 is not > 2400), and 2400 - 2256 = 144 > 0
        // gives true, while a side bar in landscape shows up as a width difference.
        return width - usableWidth > 0 || height - usableHeight > 0;
    }

    /**
     * 获取导航栏高度
     * @param context 上下文
     * @return 导航栏高度(像素)
     */
    public static int getNavigationBarHeight(Context context) {
        if (hasNavigationBarVisible(context)) {
            return getNavigationBarHeightRes(context);
        }
        return 0;
    }

    /**
     * 检测导航栏是否可见
     * @param context 上下文
     * @return 导航栏是否可见
     */
    public static boolean hasNavigationBarVisible(Context context) {
        // Checks run cheapest first: no bar resource means hidden, then each vendor group paired
        // with its settings flag can hide the bar, and only then are display metrics compared.
        if (getNavigationBarHeightRes(context) == 0) {
            return false;
        }
        if (RomDetector.isVendorGroupThree() && isGlobalFlagTwo(context)) {
            return false;
        }
        if (RomDetector.hasSystemProperty() && isGlobalFlagOne(context)) {
            return false;
        }
        return (!RomDetector.isVendorGroupTwo() || !isSecureFlagSet(context)) && hasNavigationBarSpace(context);
    }

    /**
     * 获取可用屏幕高度(去除导航栏)
     * @param context 上下文
     * @return 可用高度(像素)
     */
    public static int getAvailableHeight(Context context) {
        Point point = getRealSize(context);
        int x = point.x;
        int y = point.y;
        // When width exceeds height the full height is returned unchanged; for example a 2400x1080
        // display gives 1080.
        if (x > y) {
            return y;
        }
        return y - getNavigationBarHeight(context);
    }

    /**
     * 获取可用屏幕宽度
     * @param context 上下文
     * @return 可用宽度(像素)
     */
    public static int getAvailableWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, 163));
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        // Orientation comes from the configuration rather than a size comparison, so any
        // non-portrait value subtracts the bar; for example a landscape width of 2400 with a 144
        // bar gives 2256.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                ? metrics.widthPixels : metrics.widthPixels - getNavigationBarHeight(context);
    }

}
