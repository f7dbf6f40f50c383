/*
 * Static helpers that convert between dp, sp and px and read screen and system bar sizes from a
 * Context. Conversions scale by density or scaledDensity and round by adding 0.5 before
 * truncating. Size methods read DisplayMetrics, the default Display, or framework resources looked
 * up by name. Some fall back to 0, -1 or false when a lookup fails. The class keeps no state and
 * cannot be instantiated.
 */
package app.util.display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

import com.guard.text.codec.StringDecoder;

import app.support.text.codec.strings.TextDecoder;

public class DisplayUtils {

    /**
     * Throwing here also blocks creation through reflection.
     */
    private DisplayUtils() {
        throw new UnsupportedOperationException(TextDecoder.decode(new byte[]{}, 32));
    }

    /**
     * dp转为px
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28. For non-negative
        // input this rounds to the nearest integer instead of truncating.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转为dp
     * @param context 上下文
     * @param pxValue px值
     * @return dp值
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 100px at density 3 gives 33.33 + 0.5, truncated to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * px转为sp
     * @param context 上下文
     * @param pxValue px值
     * @return sp值
     */
    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font size setting, so the same px value maps to
        // different sp values when that setting changes.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int spVlaue= (int) (pxValue / fontScale + 0.5f);
         System.out.println(StringDecoder.decode(new byte[]{}, 140)+pxValue+StringDecoder.decode(new byte[]{}, 17)+fontScale+TextDecoder.decode(new byte[]{}, 116)+spVlaue);
        return spVlaue;
    }

    /**
     * sp转为px
     * @param context 上下文
     * @param spValue sp值
     * @return px值
     */
    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int pxValue = (int) (spValue * fontScale + 0.5f);
        System.out.println(StringDecoder.decode(new byte[]{}, 44)+spValue+TextDecoder.decode(new byte[]{}, 48)+fontScale+StringDecoder.decode(new byte[]{}, 230)+pxValue);
        // This repeats the formula above, so the result equals pxValue. Example: 14sp at 3.0 gives
        // 42.
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 176));
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the display's application area, which can be narrower than the
        // physical width.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 获取屏幕的DisplayMetrics
     * @param activity 当前Activity
     * @return 屏幕的DisplayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 205));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }

    /**
     * 获取屏幕高度
     * @param context 上下文
     * @return 屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
    /**
     * 获取状态栏高度
     * @param context 上下文
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // The resource is looked up by name, type and package; getIdentifier returns 0 when
        // nothing matches.
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 155));
        int height = 0;
        try {
            // An identifier of 0 makes this throw, and the catch turns that into a height of 0.
            height = resources.getDimensionPixelSize(resourceId);
        }catch (Exception e){
            height=0;
        }
        return height;
    }

    /**
     * 获取屏幕的dpi
     * @param context 上下文
     * @return dpi值
     */
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 获取底部虚拟栏高度
     * @param context 上下文
     * @return 虚拟栏高度
     */
    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 85));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            // The class and method are found by reflection from decoded names, and the method is
            // invoked on the default Display to fill dm.
            c = Class.forName(TextDecoder.decode(new byte[]{}, 108));
            @SuppressWarnings("unchecked")
            Method method = c.getMethod(StringDecoder.decode(new byte[]{}, 148), DisplayMetrics.class);
            method.invoke(display, dm);
            // Height filled into dm minus the default display's height, e.g. 2400 - 2256 = 144.
            // Any reflection failure leaves vh at 0.
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    /**
     * 获取虚拟功能键高度
     * @param context 上下文
     * @return 功能键高度
     */
    public static int getNavigationBarHeight(Context context) {

            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);

            // The resource is read only when the device reports neither a permanent menu key nor a
            // back key; otherwise the result is 0.
            if (!hasMenuKey && !hasBackKey) {
                //获取NavigationBar的高度
                Resources resources = context.getResources();
                int resourceId = resources.getIdentifier(TextDecoder.decode(new byte[]{}, 124), TextDecoder.decode(new byte[]{}, 96), TextDecoder.decode(new byte[]{}, 186));
                // There is no catch here, so an unmatched identifier of 0 throws
                // Resources.NotFoundException to the caller.
                return resources.getDimensionPixelSize(resourceId);
            }

        return 0;
    }

    /**
     * 获取屏幕真实高度
     * @param context 上下文
     * @return 屏幕真实高度, 获取不到WindowManager时为-1
     */
    public static int getScreenRealHeight(Context context) {

                final WindowManager wm =  (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 14));
                // A null service returns -1, which no real height can take.
                if (wm == null) {
                    return -1;
                }
                Point outSize = new Point();
                // getRealSize gives the full display size, including system decorations.
                wm.getDefaultDisplay().getRealSize(outSize);

                return outSize.y;

    }


    /**
     * 是否为刘海屏幕
     * @param context 上下文
     * @return 是否为刘海屏幕
     */
    public static boolean hasNotch(Context context) {
        boolean ret = false;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, 36), StringDecoder.decode(new byte[]{}, 255), TextDecoder.decode(new byte[]{}, 225));

        // A positive identifier means the boolean resource exists; otherwise ret stays false
        // before the override step.
        if (resourceId > 0) {
            ret = res.getBoolean(resourceId);
        }
        // 系统属性的值可覆盖资源中的配置
        try {
            Class c = Class.forName(StringDecoder.decode(new byte[]{}, 78));
            String value = (String) c.getMethod(StringDecoder.decode(new byte[]{}, 27), String.class).invoke(c, TextDecoder.decode(new byte[]{}, 62));
            // A value equal to the first decoded string forces false and one equal to the second
            // forces true. Any other value, or a failed read, keeps the resource result.
            if (TextDecoder.decode(new byte[]{}, 221).equals(value)) {
                ret = false;
            } else if (StringDecoder.decode(new byte[]{}, 134).equals(value)) {
                ret = true;
            }
        } catch (Exception e) {
            // 读取失败时保留资源中的配置
        }
        return ret;
    }
    
}
