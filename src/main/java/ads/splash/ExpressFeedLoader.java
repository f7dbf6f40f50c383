/*
 * Requests one preloaded express draw-feed ad sized to fill the screen in dp. loadAd takes the
 * width from DisplayUtils, measures the real display height, and subtracts the status bar height
 * when a notch check succeeds: a DisplayCutout on API 28 and later, then a reflected lookup, a
 * reflected boolean method, and finally a system feature or DisplayUtils.isSupportedByDevice. The
 * size goes into an AdSlot, and NativeExpressLoadListener receives the load result for the same
 * AdRequest.
 */
package ads.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.common.text.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.util.codec.strings.core.TextDecoder;

public class ExpressFeedLoader {

    public void loadAd(AdRequest request) {
        // Width is measured from the application, while the height below uses the current activity
        // when there is one.
        float screenWidthDp = DisplayUtils.getScreenWidthDp(AdManager.getSharedInstance().getApplication());

        Activity activity = AdManager.getSharedInstance().getCurrentActivity();
        if (activity != null) {
            // A failure changing the window flags is only printed; loading continues either way.
            try {
                // Hide the navigation bar and lay the content out behind the system bars
                activity.getWindow().getDecorView().setSystemUiVisibility(3842);
                activity.getWindow().addFlags(134217728);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Context context = activity != null ? activity : AdManager.getSharedInstance().getApplication();
        // getRealMetrics reports the whole display including system bars, so the height starts as
        // the full physical screen.
        Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 248))).getDefaultDisplay();
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        display.getRealMetrics(displayMetrics2);
        int finalScreenHeight = displayMetrics2.heightPixels;
        boolean hasCutout = false;
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                // Any exception while reading the insets is printed and treated as no cutout.
                WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
                hasCutout = cutout != null;
            } catch (Exception e2) {
                e2.printStackTrace();
                hasCutout = false;
            }
        }
        // Probe the device for a notch in several ways; a notched screen loses the status bar height
        boolean hasNotch = false;
        // A detected cutout settles hasNotch directly; the probes below run only when none was
        // found.
        if (!hasCutout) {
            String lookupKey = TextDecoder.decode(new byte[]{}, 151);
            boolean classPresent = false;
            try {
                // The reflective lookup is attempted only if this class can be loaded; otherwise
                // notchValue stays 0.
                Class.forName(StringDecoder.decode(new byte[]{}, 187));
                classPresent = true;
            } catch (Exception unused) {
            }
            int notchValue = 0;
            if (classPresent) {
                try {
                    Class<?> cls = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 25));
                    Class[] clsArr = {String.class, Integer.TYPE};
                    // The reflected method is invoked with the lookup key and 0; only a result of
                    // exactly 1 marks a notch, and any caught exception leaves notchValue at 0.
                    Object[] objArr = {new String(lookupKey), new Integer(0)};
                    Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, 119), clsArr);
                    notchValue = (Integer) method.invoke(cls, objArr);
                } catch (ClassNotFoundException e3) {
                    e3.printStackTrace();
                } catch (NoSuchMethodException e4) {
                    e4.printStackTrace();
                } catch (IllegalAccessException e5) {
                    e5.printStackTrace();
                } catch (IllegalArgumentException e6) {
                    e6.printStackTrace();
                } catch (InvocationTargetException e7) {
                    e7.printStackTrace();
                }
            }
            if (notchValue == 1) {
                hasNotch = true;
            } else {
                boolean methodResult = false;
                try {
                    Class<?> cls = context.getClassLoader().loadClass(StringDecoder.decode(new byte[]{}, 95));
                    String methodName = TextDecoder.decode(new byte[]{}, 237);
                    // Invokes a no-argument method on another loaded class; any Throwable,
                    // including unboxing a null result, counts as false.
                    methodResult = (Boolean) cls.getMethod(methodName).invoke(cls);
                } catch (Throwable ignored) {
                    methodResult = false;
                }
                if (methodResult) {
                    hasNotch = true;
                } else {
                    // The feature name comes from replacing a marker in a decoded template; an
                    // empty template or one with neither marker leaves featureName empty, so the
                    // DisplayUtils check carries the decision.
                    String featureTemplate = StringDecoder.decode(new byte[]{}, 237);
                    String featureName;
                    if (!TextUtils.isEmpty(featureTemplate)) {
                        String firstReplacement = TextDecoder.decode(new byte[]{}, 126);
                        String secondReplacement = StringDecoder.decode(new byte[]{}, 148);
                        if (featureTemplate.contains(TextDecoder.decode(new byte[]{}, 132))) {
                            featureName = featureTemplate.replace(StringDecoder.decode(new byte[]{}, 96), firstReplacement);
                        } else if (featureTemplate.contains(TextDecoder.decode(new byte[]{}, 209))) {
                            featureName = featureTemplate.replace(StringDecoder.decode(new byte[]{}, 206), secondReplacement);
                        } else {
                            featureName = "";
                        }
                    } else {
                        featureName = "";
                    }
                    if (context.getPackageManager().hasSystemFeature(featureName) || DisplayUtils.isSupportedByDevice(context)) {
                        hasNotch = true;
                    }
                }
            }
        } else {
            hasNotch = true;
        }
        // Example: a 2400 px real height with a notch and an 80 px status bar gives 2320 px before
        // conversion.
        float finalScreenHeight2 = finalScreenHeight;
        if (hasNotch) {
            finalScreenHeight2 -= DisplayUtils.getStatusBarHeight(context);
        }
        // Converting here puts both arguments to setExpressViewAcceptedSize in dp.
        finalScreenHeight2 = DisplayUtils.pxToDp(context, finalScreenHeight2);

        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 157) + screenWidthDp + StringDecoder.decode(new byte[]{}, 195) + finalScreenHeight2);
        // Exactly one ad is requested with the PRELOAD load type, and the listener is bound to
        // this request so results reach it.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(request.getPosId())
                .setExpressViewAcceptedSize(screenWidthDp, finalScreenHeight2)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication())
                .loadExpressDrawFeedAd(slot, new NativeExpressLoadListener(request));
    }

}
