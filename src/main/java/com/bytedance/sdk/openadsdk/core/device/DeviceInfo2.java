/*
 * Gathers device and ROM facts once, through initDeviceInfo, and then answers yes/no questions
 * from the cached static fields. Initialization reads anything only when the brand or manufacturer
 * passes one of two prefix checks; otherwise it just sets systemMatch to false. Values come from
 * reflection on system classes and from Settings.Secure, and each failure is swallowed so that the
 * defaults survive. Callers must run initDeviceInfo before the query methods, or they see the
 * defaults: secureFlag 1, uidResult 1, null strings and false flags. putDeviceInfo reports isSafe
 * and isSupported to the server.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.protect.strings.codec.StringDecoder;

import java.lang.reflect.Method;

import protect.runtime.strings.codec.decode.StringCipher;

import org.json.JSONObject;

public class DeviceInfo2 {

    /**
     * Defaults to 1, so isSafe stays false until the setting is read as 0.
     */
    private static int secureFlag = 1;

    /**
     * Boxed so that null means not yet computed; isPropertyMatch maps null to false.
     */
    private static Boolean propertyMatch;

    /**
     * The non-zero default keeps isSupported false unless the reflective call returns 0.
     */
    private static int uidResult = 1;

    private static String romName;
    private static String romCodeName;
    private static String romVersion;
    private static String romType;

    /**
     * Also serves as the run-once guard for initDeviceInfo: any non-null value skips a second
     * pass.
     */
    private static Boolean systemMatch;

    public static boolean isSupported() {
        // All three must hold: the property match, a non-empty ROM name with the given prefix plus
        // a non-empty ROM version, and a uid result of exactly 0.
        return isPropertyMatch() && startsWithPrefix(getRomName(), getRomVersion()) && getUidResult() == 0;
    }

    public static String getRomVersion() {
        return romVersion;
    }

    public static String getRomType() {
        return romType;
    }

    public static int getSecureFlag() {
        return secureFlag;
    }

    /**
     * 品牌或厂商是否以指定前缀开头
     */
    public static boolean isMainstreamBrand() {
        boolean result = false;
        String brand = Build.BRAND;
        // The manufacturer is checked only when the brand is empty or lacks the prefix.
        if (!TextUtils.isEmpty(brand) && brand.toUpperCase().startsWith(StringCipher.decode(new byte[]{}, 174))) {
            result = true;

        } else {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toUpperCase().startsWith(StringCipher.decode(new byte[]{}, 129))) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isPropertyMatch() {
        if (propertyMatch == null) {
            return false;
        }
        return propertyMatch;
    }

    private static int getUidResult() {
        return uidResult;
    }

    /**
     * 品牌或厂商是否以指定前缀开头
     */
    public static boolean isVendorBrand() {
        boolean result = false;
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand) && brand.toUpperCase().startsWith(StringCipher.decode(new byte[]{}, 139))) {
            result = true;

        } else {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toUpperCase().startsWith(StringCipher.decode(new byte[]{}, 15))) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isSystemMatch() {
        if (systemMatch == null) {
            return false;
        }
        return systemMatch;
    }

    public static String getRomCodeName() {
        return romCodeName;
    }

    public static boolean isSafe() {
        // If the secure setting could not be read, secureFlag keeps its default of 1 and this
        // returns false.
        return getSecureFlag() == 0 && isSupported();
    }


    /**
     * 只执行一次；仅在品牌匹配时通过反射读取各项系统属性。
     */
    public static void initDeviceInfo() {
        // Every branch below sets systemMatch, including the catch and the else branch, so this
        // body runs at most once per process in sequential use.
        if (systemMatch == null) {
            if (isVendorBrand() || isMainstreamBrand()) {
                try {
                    Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 253));
                    Method method = clazz.getMethod(StringDecoder.decode(new byte[]{}, 25));
                    // The static method ignores the receiver passed to invoke. Comparing with
                    // equals on the constant makes a null return give false.
                    systemMatch = (StringDecoder.decode(new byte[]{}, 67)).equals(method.invoke(clazz));
                } catch (Throwable e) {
                    systemMatch = false;
                }
                // The separate null checks keep values already set; getProperty returns null on
                // failure, so a failed read leaves the field null.
                if (romVersion == null) {
                    romVersion = getProperty(StringCipher.decode(new byte[]{}, 108));
                }
                if (romName == null) {
                    romName = getProperty(StringCipher.decode(new byte[]{}, 81));
                }
                if (romCodeName == null) {
                    romCodeName = getProperty(StringDecoder.decode(new byte[]{}, 14));
                }
                if (romType == null) {
                    romType = getProperty(StringDecoder.decode(new byte[]{}, 227));
                }
                if (propertyMatch == null) {
                    // Set to false before the try so that an exception inside leaves a definite
                    // false instead of null.
                    propertyMatch = false;
                    try {
                        // Both property comparisons must match for the result to be true.
                        propertyMatch = (StringCipher.decode(new byte[]{}, 253)).equals(getPropertyOrDefault(StringDecoder.decode(new byte[]{}, 85), StringCipher.decode(new byte[]{}, 4))) && (StringDecoder.decode(new byte[]{}, 80)).equals(getPropertyOrDefault(StringCipher.decode(new byte[]{}, 125), StringCipher.decode(new byte[]{}, 83)));
                    } catch (Exception e) {
                    }
                }
                try {
                    // The default of 1 applies when the setting is absent and matches the field's
                    // initial value; a throw leaves secureFlag unchanged.
                    secureFlag = Settings.Secure.getInt(AppContextHolder.getContext().getContentResolver(), StringDecoder.decode(new byte[]{}, 78), 1);
                } catch (Throwable e) {
                }

                try {
                    Class<?> clazz = Class.forName(StringCipher.decode(new byte[]{}, 174));
                    Method method = clazz.getMethod(StringCipher.decode(new byte[]{}, 20), Integer.TYPE);
                    // A null return makes the unboxing into uidResult throw; the catch absorbs it,
                    // so uidResult stays 1.
                    Integer result = (Integer) method.invoke(clazz, android.os.Process.myUid());
                    uidResult = result;
                } catch (Throwable e) {
                }
            } else {
                systemMatch = false;
            }
        }
    }

    public static String getRomName() {
        return romName;
    }
    
    private static int getSecureSetting(Context context) {
        if (context == null) {
            return 1;
        } else {
            // Unlike the path in initDeviceInfo, a missing setting defaults to 0 here, while a
            // null context returns 1.
            return Settings.Secure.getInt(context.getContentResolver(), StringCipher.decode(new byte[]{}, 112), 0);
        }
    }

    /**
     * 反射读取属性；defaultValue 仅在反射失败时返回。
     */
    private static String getPropertyOrDefault(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 28));
            Method method = clazz.getMethod(StringCipher.decode(new byte[]{}, 188), String.class, String.class);
            // The reflected call gets its own fixed fallback rather than defaultValue, so a
            // missing key yields that fixed value.
            String result = (String) method.invoke(clazz, key, StringDecoder.decode(new byte[]{}, 190));
            return result;
        } catch (Exception e) {
            // Exceptions are logged and other throwables are dropped silently; both fall through
            // to defaultValue.
            LogUtils.logException(e);
        } catch (Throwable e) {
        }
        return defaultValue;

    }

    private static String getProperty(String property) {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 145));
            Method method = clazz.getMethod(property);
            // A null return from invoke makes toString throw, and the catch turns that into null.
            return method.invoke(clazz).toString();
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isAllowed(Context context) {
        // Reads the secure setting from the given context on each call, whereas isSafe uses the
        // value cached by initDeviceInfo.
        return context != null && getSecureSetting(context) == 0 && isPropertyMatch();
    }

    public static void putDeviceInfo(JSONObject serverData) {
        if (serverData == null) {
            return;
        }
        try {
            // Each boolean is encoded as 1 for true and 2 for false. JSON errors are ignored, so
            // the object may end up with none, one or both keys.
            serverData.put(StringDecoder.decode(new byte[]{-14, -121, -9, -97, -56, -109, -17, 44, 109, 111, 62, -62, -18, -5, -12, 12, -24, 21}, 65), isSafe() ? 1 : 2);
            serverData.put(StringDecoder.decode(new byte[]{}, 149), isSupported() ? 1 : 2);
        } catch (Throwable ignored) {
        }
    }


    private static boolean startsWithPrefix(String romName, String romVersion) {
        // A null or empty version or name gives false before the prefix is checked.
        if (TextUtils.isEmpty(romVersion)) {
            return false;
        } else if (TextUtils.isEmpty(romName)) {
            return false;
        } else if (romName.startsWith(StringDecoder.decode(new byte[]{}, 165))) {
            return true;
        } else return false;
    }


}
