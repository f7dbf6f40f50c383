/*
 * Reads screen sizes and navigation-bar details for an Android Context, and converts lengths
 * between dp, sp and px. Width, height and full metrics come from a WindowManager's default
 * display. Unit conversions and DPI use the Resources metrics instead. The navigation-bar checks
 * combine resource lookups with reflective calls, and fall back to 0 or to the resource value on
 * failure.
 */
package app.cache3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

import app.codec.text.TextDecoder;
import com.codec.strings.StringDecoder;

/**
 * 获取屏幕高度像素和宽度像素，以及虚拟按键信息
 */
public class DisplayUtils {

  /**
   * Throws on any construction, so the class is used only through its static methods.
   */
  private DisplayUtils() {
    throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 161));
  }

  /**
   * Fills a fresh DisplayMetrics from the window manager's default display, unlike the Resources
   * metrics used by the conversions below.
   */
  public static DisplayMetrics getDisplayMetrics(Activity context)
  {
    WindowManager wm = (WindowManager)context.getSystemService(TextDecoder.decode(new byte[]{}, 120));
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics;
  }

  /**
   * 获取屏幕宽度，单位是像素
   */
  public static int getScreenWidth(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 164));
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }

  /**
   * 获取屏幕高度，单位是像素
   */
  public static int getScreenHeight(Context context) {
    WindowManager wm = (WindowManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 56));
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  /**
   * 获取底部虚拟按键的高度，没有虚拟按键或出错时返回0
   */
  public static int getVirtualNavBarHeight(Context context) {
    WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 210));
    Display display = windowManager.getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    // Stays 0 if the reflective lookup or call below fails.
    int height = 0;
    try {
      // The class and a method taking a DisplayMetrics are found by name at run time, and the
      // method is invoked on the display to fill outMetrics.
      Class c = Class.forName(TextDecoder.decode(new byte[]{}, 158));
      Method method = c.getMethod(TextDecoder.decode(new byte[]{}, 157), DisplayMetrics.class);
      method.invoke(display, outMetrics);
      // For example, a height of 2340 in outMetrics against a getHeight() of 2214 gives 126.
      height = outMetrics.heightPixels - windowManager.getDefaultDisplay().getHeight();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return height;
  }

  // 将dip或dp值转换为px值，保证尺寸大小不变
  public static int dpToPx(Context context, float dpValue) {
    // With density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, which the cast turns into 21 px.
    final float scale = context.getResources().getDisplayMetrics().density;
    //四舍五入取整
    return (int) (dpValue * scale + 0.5f);
  }

  // 将px值转换为dip或dp值，保证尺寸大小不变
  public static int pxToDp(Context context, float pxValue) {
    // At density 3.0, 45 px gives 15 + 0.5 = 15.5, which the cast turns into 15 dp.
    final float scale = context.getResources().getDisplayMetrics().density;
    //四舍五入取整
    return (int) (pxValue / scale + 0.5f);
  }

  // 将px值转换为sp值，保证文字大小不变
  public static int pxToSp(Context context, float pxValue) {
    // scaledDensity also reflects the user's font-size setting, so sp results follow that setting
    // while dp results do not.
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    int spValue = (int) (pxValue / fontScale + 0.5f);
    System.out.println(TextDecoder.decode(new byte[]{}, 7) + pxValue + StringDecoder.decode(new byte[]{}, 236) + fontScale + TextDecoder.decode(new byte[]{}, 188) + spValue);
    return spValue;
  }

  // 将sp值转换为px值，保证文字大小不变
  public static int spToPx(Context context, float spValue) {
    // At scaledDensity 2.625, 14 sp gives 36.75 + 0.5 = 37.25, which the cast turns into 37 px.
    final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
    //加0.5后取整，即四舍五入
    int px = (int) (spValue * fontScale + 0.5f);
    System.out.println(StringDecoder.decode(new byte[]{}, 125) + spValue + TextDecoder.decode(new byte[]{}, 30) + fontScale + TextDecoder.decode(new byte[]{}, 176) + px);
    return px;
  }

  /**
   * 检测是否包含底部导航栏
   */
  public static boolean isNavigationBarShown(Context context) {
    Resources resources = context.getResources();
    // getIdentifier returns 0 when the resource is absent, and the check below then leaves the
    // flag false.
    int id = resources.getIdentifier(TextDecoder.decode(new byte[]{}, 171), StringDecoder.decode(new byte[]{}, 182), StringDecoder.decode(new byte[]{}, 104));
    //获取NavigationBar是否显示
    boolean hasNavigationBar = false;
    if (id > 0) {
      hasNavigationBar = resources.getBoolean(id);
    }
    // A reflectively read override replaces the resource value. One decoded answer forces false
    // and another forces true. Anything else, including null, keeps the resource result, and any
    // exception keeps it too.
    try {
      Class c = Class.forName(StringDecoder.decode(new byte[]{}, 169));
      Method m = c.getMethod(StringDecoder.decode(new byte[]{}, 239), String.class);
      String navBarOverride = (String) m.invoke(c, StringDecoder.decode(new byte[]{}, 219));
      if (TextDecoder.decode(new byte[]{}, 26).equals(navBarOverride)) {
        hasNavigationBar = false;
      } else if (StringDecoder.decode(new byte[]{}, 96).equals(navBarOverride)) {
        hasNavigationBar = true;
      }
    } catch (Exception e) {
    }
    return hasNavigationBar;

  }

  //获取导航栏的高度
  public static int getNavigationBarHeight(Context context) {
    int result = 0;
    // The dimension is read only when the device reports neither a permanent menu key nor a
    // hardware back key; otherwise the result stays 0.
    boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
    boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
    if (!hasMenuKey && !hasBackKey) {
      //获取NavigationBar的高度
      Resources resources = context.getResources();
      int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 32), TextDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 69));
      result = resources.getDimensionPixelSize(resourceId);
    }
    return result;
  }

  //获取屏幕DPI
  public static int getDensityDpi(Context context) {
    // Uses the Resources metrics rather than the window manager.
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    return displayMetrics.densityDpi;
  }
}
