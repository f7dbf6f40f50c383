/*
 * Converts between dp and pixels, reads screen sizes, packs colour channels into an ARGB int and
 * derives a language code from the device locale. The size and conversion methods use the context
 * from AdExpressManager's config when given a null Context. All dp conversions share getDensity,
 * which reads the density either through reflection or from DisplayMetrics, depending on
 * useReflection. getLanguage takes the first configured locale, may replace its code based on the
 * country, and passes the result through mapLanguageCode.
 */
package com.bytedance.sdk.component.adexpress.image;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.sdk.component.utils.ImageUtils;

import java.lang.reflect.Method;
import java.util.Locale;

import strings.protect.runtime.codec.text.StringDecoder;

public class ScreenUtils2 {
    /**
     * Selects the reflective density source in getDensity; while false, DisplayMetrics.density is
     * used.
     */
    private static boolean useReflection;

    /**
     * The reflective path divides the invoked method's int result by 160, so 480 gives 3.0. Any
     * exception on that path, including a result that is not an Integer, falls through to
     * DisplayMetrics.density.
     */
    private static float getDensity(Context responce) {
        try {
            if (useReflection) {
                Class<?> mClass = responce.getClassLoader().loadClass(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 208));
                Method mMethod = mClass.getDeclaredMethod(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 242));
                mMethod.setAccessible(true);
                Object result = mMethod.invoke(mClass);
                return (int) result / 160f;
            }
        } catch (Exception ignore) {
        }
        return responce.getResources().getDisplayMetrics().density;
    }

    public static float dpToPx(Context responce, float dp) {
        // Returns an unrounded float; for example, 10dp at density 2.75 gives 27.5.
        Context mContext = null == responce ? com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager.getInstance().getConfig().getContext() : responce;
        return (dp * getDensity(mContext));
    }

    public static String getLanguage(Context responce) {
        String va = "";
        try {
            Resources resources = ImageUtils.getResources(responce);
            // getLocales needs API 24. On any failure the Throwable is swallowed, and va keeps its
            // initial value before mapping.
            Locale locale = resources.getConfiguration().getLocales().get(0);
            va = locale.getLanguage();
            // A matching country overrides the language code taken from the locale.
            if (locale.getCountry().equals(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 201))) {
                va = com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 43);
            }
        } catch (Throwable ignore) {
        }

        return mapLanguageCode(va);
    }

    public static int pxToDp(Context responce, float pxValue) {
        Context mContext = null == responce ? com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager.getInstance().getConfig().getContext() : responce;
        float scale = getDensity(mContext);
        // A zero or negative density is replaced by 1, so the division can neither divide by zero
        // nor flip the sign.
        if (scale <= 0) {
            scale = 1f;
        }
        // Adding 0.5 before truncation rounds positive values to the nearest integer; for example,
        // 101px at density 3 gives 33.67 + 0.5 = 34.17, returned as 34.
        return (int) (pxValue / scale + 0.5f);
    }

    public static float dpToPxRounded(Context responce, float dp) {
        Context mContext = null == responce ? com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager.getInstance().getConfig().getContext() : responce;
        // The 0.5 is added but nothing is truncated, so callers must cast to get a rounded int;
        // for example, 10dp at density 2.75 gives 28.0.
        return (dp * getDensity(mContext)) + 0.5f;
    }

    public static int getRealHeight(Context responce) {
        Context mContext = null == responce ? com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager.getInstance().getConfig().getContext() : responce;
        WindowManager windowManager = (WindowManager) mContext.getSystemService(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 97));
        Display display = windowManager.getDefaultDisplay();
        // 获取整个屏幕区域
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full display area, so this can exceed getScreenHeight, which
        // reads the resources' DisplayMetrics.
        display.getRealMetrics(metrics);

        return metrics.heightPixels;
    }

    public static int getScreenHeight(Context responce) {
        Context app = responce == null ? com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager.getInstance().getConfig().getContext() : responce;
        Resources resources = app.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context responce) {
        Context app = responce == null ? com.bytedance.sdk.component.adexpress.core.manager.AdExpressManager.getInstance().getConfig().getContext() : responce;
        Resources resources = app.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    // Codes without a mapping are returned unchanged.
    private static String mapLanguageCode(String lang) {
        // The checks run in order and the first equal code wins, so at most one replacement is
        // made.
        if (lang.equals(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 110))) {
            lang = StringDecoder.decode(new byte[]{}, 52);
        } else if (lang.equals(StringDecoder.decode(new byte[]{}, 45))) {
            lang = com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 24);
        } else if (lang.equals(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 153))) {
            lang = StringDecoder.decode(new byte[]{}, 85);
        } else if (lang.equals(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 208))) {
            lang = StringDecoder.decode(new byte[]{}, 157);
        } else if (lang.equals(com.strings.obfuscation.decoder.StringDecoder.decode(new byte[]{}, 53))) {
            lang = StringDecoder.decode(new byte[]{}, 126);
        }
        return lang;
    }

    public static int toArgb(float alpha, float red, float green, float blue) {
        // Each channel is expected in the range 0 to 1 and is scaled to 0 to 255 with rounding.
        // For example, alpha 1, red 0.5, green 0 and blue 0 give 0xFF800000, since 0.5 * 255 + 0.5
        // = 128. Values above 1 need more than 8 bits and spill into the next channel.
        return ((int) (alpha * 255.0f + 0.5f) << 24) |
                ((int) (red * 255.0f + 0.5f) << 16) |
                ((int) (green * 255.0f + 0.5f) << 8) |
                (int) (blue * 255.0f + 0.5f);
    }

}
