/*
 * Runs heuristic checks on the device build. One check tests whether a class can be loaded, and
 * its result is kept in SdkState.classPresent. Others compare Build.DISPLAY and Build.USER with
 * decoded strings, or test whether a value read from an external command's output starts with a
 * prefix. The last falls back to brand and manufacturer prefix tests.
 */
package com.bytedance.diagnostics;

import android.os.Build;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;

import com.bytedance.vf.upload.SdkState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

import app.util.strings.codec.runtime.TextDecoder;

public class RomDetector {
    /**
     * Set after the first attempt whether or not the class loaded, so later calls return
     * SdkState.classPresent without retrying.
     */
    private static boolean loaded;

    public static boolean isClassPresent() {
        if (!loaded) {
            try {
                Class.forName(TextDecoder.decode(new byte[]{}, 17));
                SdkState.classPresent = true;
                loaded = true;
            } catch (Exception e) {
                loaded = true;
            }
        }

        return SdkState.classPresent;
    }

    public static boolean matchesBuild() {
        return android.os.Build.DISPLAY.contains(TextDecoder.decode(new byte[]{}, 91))
                || android.os.Build.USER.equals(TextDecoder.decode(new byte[]{}, 160));
    }

    // runs a command with the key appended and returns the first output line
    private static String readCommandOutput(String key) {
        String value = null;
        BufferedReader bufferedReader = null;
        try {
            // The command is a decoded prefix joined to the key; String.valueOf turns a null key
            // into "null".
            Process process = Runtime.getRuntime().exec(TextDecoder.decode(new byte[]{}, 228).concat(String.valueOf(key)));
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            // Only the first output line is kept; it is null when the command prints nothing.
            value = bufferedReader.readLine();
            bufferedReader.close();
        } catch (Throwable e) {
        } finally {
            IoUtils.close(bufferedReader);
        }

        return value;
    }

    /**
     * Checks whether the given value, or the queried one when it is empty, starts with
     * the expected prefix; otherwise falls back to the brand check.
     */
    public static boolean matchesValue(String value) {
        // An empty argument is replaced by the queried value, so callers may pass null or "".
        if (TextUtils.isEmpty(value)) {
            value = RomDetector.queryValue();
        }

        if (!TextUtils.isEmpty(value) && value.toLowerCase(Locale.getDefault())
                .startsWith(TextDecoder.decode(new byte[]{}, 80))) {
            return true;
        }

        // Reached when neither the given nor the queried value has the prefix.
        return RomDetector.isVendorBrand();
    }

    public static String queryValue() {
        return readCommandOutput(StringDecoder.decode(new byte[]{}, 54));
    }

    public static boolean isVendorBrand() {
        try {
            String brand = Build.BRAND;
            // A matching brand returns true at once; otherwise the manufacturer decides, and an
            // empty manufacturer gives false.
            if (TextUtils.isEmpty(brand) || !brand.toLowerCase(Locale.getDefault())
                    .startsWith(StringDecoder.decode(new byte[]{}, 136))) {
                String OSBrand = Build.MANUFACTURER;
                if (TextUtils.isEmpty(OSBrand)) {
                    return false;
                }
                OSBrand = OSBrand.toLowerCase(Locale.getDefault());
                return OSBrand.startsWith(StringDecoder.decode(new byte[]{}, 138));
            }

            return true;
        } catch (Throwable ignored) {

        }

        // Also returned when reading or lowercasing the build fields throws.
        return false;
    }
}
