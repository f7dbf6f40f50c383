/*
 * Decides whether a device-level navigation setting is on by reading one integer system setting
 * chosen from the device manufacturer, and separately classifies some manufacturers as special.
 * Build.MANUFACTURER is lowercased with the default locale, then substring-matched against fixed
 * strings. The match picks which Settings.Global or Settings.Secure key to read. Unmatched
 * manufacturers use a default global key.
 */
package com.bytedance.sdk.openadsdk.core.playable.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.obfuscation.strings.codec.TextDecoder;

import obfuscation.runtime.strings.codec.internal.StringDecoder;

public class DeviceSettingsChecker {
    /**
     * Each reader passes 0 as the default to getInt, so a setting absent on the device reads as
     * disabled; any non-zero value counts as enabled.
     */
    private static boolean isSecureGestureEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                TextDecoder.decode(new byte[]{}, 58), 0) != 0;
    }

    private static boolean isGlobalSettingEnabledOem(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                TextDecoder.decode(new byte[]{}, 70), 0) != 0;
    }

    private static boolean isSecureSettingEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, 16), 0) != 0;
    }

    private static boolean isGlobalSettingEnabledPrimary(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                TextDecoder.decode(new byte[]{}, 130), 0) != 0;
    }

    // Reads the system setting that matches the device manufacturer.
    public static boolean isImmersiveModeEnabled(Context context) {
        // Any Throwable from the manufacturer lookup or a settings read is swallowed and turns
        // into false.
        try {
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            // Branches are tested top to bottom with contains, so a name matching strings from two
            // branches takes the first. One match returns false without reading any setting.
            if (manufacturer.contains(TextDecoder.decode(new byte[]{}, 29))
                    || manufacturer.contains(TextDecoder.decode(new byte[]{}, 102))) {
                return isGlobalSettingEnabledPrimary(context);
            } else if (manufacturer.contains(TextDecoder.decode(new byte[]{}, 244))) {
                return isSecureSettingEnabled(context);
            } else if (manufacturer.contains(TextDecoder.decode(new byte[]{}, 174))) {
                return isSecureGestureEnabled(context);
            } else if (manufacturer.contains(TextDecoder.decode(new byte[]{}, 200))
                    || manufacturer.contains(StringDecoder.decode(new byte[]{}, 40))) {
                return isGlobalSettingEnabledOem(context);
            } else if (manufacturer.contains(StringDecoder.decode(new byte[]{}, 69))) {
                return false;
            }

            return isGlobalSettingEnabledDefault(context);

        } catch (Throwable ignore) {
        }

        return false;
    }

    private static boolean isGlobalSettingEnabledDefault(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                StringDecoder.decode(new byte[]{}, 183), 0) != 0;
    }

    /**
     * Returns true when the lowercased manufacturer contains any of six strings. Both true
     * branches give the same result, so the split does not change the outcome.
     */
    public static boolean isSpecialRom() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains(TextDecoder.decode(new byte[]{}, 250))
                || manufacturer.contains(TextDecoder.decode(new byte[]{}, 20))
                || manufacturer.contains(StringDecoder.decode(new byte[]{}, 68))
                || manufacturer.contains(TextDecoder.decode(new byte[]{}, 230))) {
            return true;
        } else if (manufacturer.contains(TextDecoder.decode(new byte[]{}, 18))
                || manufacturer.contains(TextDecoder.decode(new byte[]{}, 48))) {
            return true;
        }

        return false;
    }
}
