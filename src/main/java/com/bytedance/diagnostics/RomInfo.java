/*
 * Builds a ROM version string for the running device from Build fields and system properties.
 * getRomVersion tries a fixed chain of checks in order and returns the result of the first one
 * that applies, falling back to Build.DISPLAY. Most getters join a decoded prefix, a value read
 * through getSystemProperty, a decoded separator and a Build field. getSystemProperty starts a
 * child process for every lookup, so one getRomVersion call may start several, and nothing is
 * cached between calls.
 */
package com.bytedance.diagnostics;

import android.os.Build;
import android.text.TextUtils;

import app.util.text.helper.MiscHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Locale;

public class RomInfo {
    private static final CharSequence propPrefix = shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 58);
    /**
     * Token searched for in the lower-cased Build.DISPLAY by isHarmonyOs.
     */
    private static final CharSequence harmonyToken = com.guard.text.codec.StringDecoder.decode(new byte[]{}, 134);
    /**
     * Token searched for in the lower-cased property value read by isSmartisanOs.
     */
    private static final CharSequence flymeToken = shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 231);

    public static String getMiuiVersion() {
        // Returns an empty string when RomDetector.isClassPresent() is false. Otherwise the result
        // is a decoded prefix, the property value and a decoded separator, followed by
        // Build.VERSION.INCREMENTAL.
        if (!RomDetector.isClassPresent())
            return "";
        StringBuilder sb = new StringBuilder(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 119));


        String version = getSystemProperty(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 173));
        sb.append(version).append(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 148));


        sb.append(Build.VERSION.INCREMENTAL);

        return sb.toString();
    }

    public static boolean isSmartisanOs() {
        String version = getSystemProperty(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 219));
        // A null or empty property value, as a failed lookup gives, returns false before the
        // lower-casing step is reached.
        return !TextUtils.isEmpty(version) && version.toLowerCase(Locale.getDefault()).contains(flymeToken);
    }

    public static String getEmuiVersion() {

        // The version is built only when hasRomProperty finds a non-empty value. Otherwise this
        // returns an empty string and getRomVersion moves on to Build.DISPLAY.
        if (!hasRomProperty())
            return "";
        StringBuilder sb = new StringBuilder(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 97));
        String emuiVer = getSystemProperty(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 188));
        sb.append(emuiVer).append(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 80));

        sb.append(Build.DISPLAY);
        return sb.toString();
    }

    public static String getFlymeVersion() {
        // Unlike the other getters, the queried value itself is the prefix. A value containing the
        // decoded token is returned with a decoded separator and Build.DISPLAY appended. A null or
        // non-matching value gives an empty string, which getRomVersion skips.
        String rom = RomDetector.queryValue();
        if (rom == null || !rom.toLowerCase(Locale.getDefault()).contains(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 162)))
            return "";
        return MiscHelper.newBuilder(rom).append(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 27)).append(Build.DISPLAY).toString();
    }

    public static String getOppoVersion() {
        if (!isOppoDevice())
            return "";
        StringBuilder sb = new StringBuilder(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 177));
        String buildVersionOppoRom = getSystemProperty(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 123));


        sb.append(buildVersionOppoRom).append(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 237));
        sb.append(Build.DISPLAY);
        return sb.toString();
    }

    public static boolean isMiuiDevice() {
        // Manufacturer and brand are concatenated, so a token match in either field counts.
        String manufacturer = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(manufacturer)) return false;

        String miui = manufacturer.toLowerCase(Locale.getDefault());
        return miui.contains(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 139))
                || miui.contains(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 120));
    }

    public static String getAmigoVersion() {
        String version = Build.DISPLAY;
        if (version == null) return "";

        // Build.DISPLAY is returned unchanged only when its lower-cased form contains the decoded
        // token. Otherwise the result is empty, and getRomVersion returns that empty string as is
        // instead of falling through.
        if (!version.toLowerCase(Locale.getDefault()).contains(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 37))) {
            return "";
        }
        return version;
    }

    public static boolean isOppoDevice() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer))
            return manufacturer.toLowerCase(Locale.getDefault()).contains(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 171));
        return false;
    }

    public static String getVivoVersion() {
        // The result is built even when either lookup fails, because neither value is checked
        // before the join.
        String vivoOs1 = getSystemProperty(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 228));
        String separator = shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 220);
        return vivoOs1 + separator + getSystemProperty(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 48));
    }

    public static String getFunTouchVersion() {
        String vivoOs2 = getSystemProperty(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 197));
        return vivoOs2 + com.guard.text.codec.StringDecoder.decode(new byte[]{}, 121) + Build.DISPLAY;
    }

    public static String getNubiaVersion() {
        return Build.DISPLAY + shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 245) + getSystemProperty(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 130));
    }

    public static boolean hasRomProperty() {
        // True when the decoded property reads back non-empty; getEmuiVersion uses this as its
        // gate.
        return !TextUtils.isEmpty(getSystemProperty(shield.runtime.strings.cipher.impl.StringCipher.decode(new byte[]{}, 2)));
    }

    /**
     * Checks run in a fixed order and the first match decides the result, so reordering them
     * changes which getter a device that passes several checks gets. For example, a device for
     * which RomDetector.isClassPresent() is true gets getMiuiVersion even if it would also pass
     * isOppoDevice. Only the flyme and emui branches fall through when their result is empty.
     */
    public static String getRomVersion() {
        if (RomDetector.isClassPresent()) return getMiuiVersion();

        if (RomDetector.matchesBuild()) return getAmigoVersion();

        if (isOppoDevice()) return getOppoVersion();

        String flyme = getFlymeVersion();
        if (!TextUtils.isEmpty(flyme)) return flyme;

        if (isSmartisanOs()) return getVivoVersion();

        if (isHarmonyOs()) return getNubiaVersion();

        if (isMiuiDevice()) return getFunTouchVersion();

        String emui = getEmuiVersion();
        if (!TextUtils.isEmpty(emui)) return emui;

        return Build.DISPLAY;
    }

    public static boolean isHarmonyOs() {
        final String name = Build.DISPLAY;
        return !TextUtils.isEmpty(name) && name.toLowerCase(Locale.getDefault()).contains(harmonyToken);
    }

    /**
     * Runs a decoded command with propName appended and returns the first line of its standard
     * output. An exec or read failure leaves the initial empty string, while a process that prints
     * nothing makes readLine return null, so callers can receive either value.
     */
    private static String getSystemProperty(String propName) {
        String line = "";
        BufferedReader input = null;
        try {
            Process p = Runtime.getRuntime().exec(com.guard.text.codec.StringDecoder.decode(new byte[]{}, 71).concat(String.valueOf(propName)));
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            // The process is destroyed once the first line is read, so output beyond that line is
            // never consumed.
            p.destroy();
        } catch (Throwable ex) {

        } finally {
            IoUtils.closeQuietly(input);
        }
        return line;
    }

}
