/*
 * Builds and caches text that describes the device's system build, from android.os.Build fields
 * and from system properties read through a ServiceLocator service. getCachedInfo and
 * getCachedFingerprint build their strings on first use and keep them in static fields, rebuilding
 * only while the kept value is empty. buildDeviceInfo runs a fixed chain of checks (class probes,
 * build flags, manufacturer and brand tests, property values) and returns the string from the
 * first check that matches; display joined with the incremental version is the last fallback.
 * getRawProp first reads a stored value and, if that is empty, fetches a property on a worker
 * thread through ValueFetcher, waiting at most one second. Class and vendor probe results are kept
 * in static state fields, so later calls skip the lookups.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.os.Build;
import android.text.TextUtils;

import com.bytedance.sdk.component.service.ServiceLocator;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.TaskFuture;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.encoded.strings.decoder.StringDecoder;

import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import app.util.text.helper.MiscHelper;
import runtime.support.text.decode.impl.TextDecoder;

public class DeviceInfo3 {

    /**
     * Memo for getCachedInfo; an empty string counts as not cached, so buildDeviceInfo runs again
     * on the next call.
     */
    private static String cachedInfo;

    private static final CharSequence PRIMARY_MARKER = StringDecoder.decode(new byte[]{}, 119);
    private static final CharSequence DISPLAY_MARKER = StringDecoder.decode(new byte[]{}, 88);
    private static final CharSequence PROP_MARKER = StringDecoder.decode(new byte[]{}, 191);
    private static final CharSequence SECONDARY_MARKER = StringDecoder.decode(new byte[]{}, 152);

    /**
     * 0 means not yet found and 1 means the class loaded; a failed probe leaves 0, so
     * Class.forName is retried on every call until it succeeds. Both fields are public, so writing
     * them from outside changes what the probes report.
     */
    public static int classAState = 0;
    public static int classBState = 0;
    private static String cachedFingerprint = null;
    /**
     * Integer.MAX_VALUE means not yet computed; isVendorMatch replaces it with 1 or 0 on its first
     * call and never recomputes it.
     */
    private static int vendorMatchState = Integer.MAX_VALUE;

    /**
     * Starts from display joined to the incremental version, then prepends at most one prefix,
     * chosen by the first branch that matches: class A, then class B, then three lower-cased
     * manufacturer substring tests. If nothing matches, the joined text is returned without a
     * prefix.
     */
    private static String buildFingerprint() {
        String display = Build.DISPLAY;
        String incremental = Build.VERSION.INCREMENTAL;
        StringBuilder builder = MiscHelper.newBuilder(display);
        String result = MiscHelper.appendAndBuild(new byte[]{}, 51, builder, incremental);
        String manufacturer = Build.MANUFACTURER;
        if (hasClassA()) {
            result = TextDecoder.decode(new byte[]{}, 63) + result;
        } else if (hasClassB()) {
            result = StringDecoder.decode(new byte[]{}, 23) + result;
        } else if (manufacturer.toLowerCase(Locale.ROOT).contains(StringDecoder.decode(new byte[]{}, 54))) {
            result = TextDecoder.decode(new byte[]{}, 117) + result;
        } else if (manufacturer.toLowerCase(Locale.ROOT).contains(StringDecoder.decode(new byte[]{}, 90))) {
            result = StringDecoder.decode(new byte[]{}, 115) + result;
        } else if (manufacturer.toLowerCase(Locale.ROOT).contains(StringDecoder.decode(new byte[]{}, 171))) {
            result = TextDecoder.decode(new byte[]{}, 166) + result;
        }
        return result;
    }

    /**
     * Returns "" when no ServiceLocator is registered; otherwise the locator's getString result is
     * passed through unchanged.
     */
    public static String getSystemProperty(String property) {
        String result = "";
        ServiceLocator locator = AutoService.get(ServiceLocator.class);
        if (locator != null) {
            result = locator.getString(property);
        }
        return result;
    }

    public static boolean hasPropValue() {
        return !TextUtils.isEmpty(getSystemProperty(TextDecoder.decode(new byte[]{}, 29)));
    }

    /**
     * Reads a previously stored value; any Throwable, including a failing request build, is
     * swallowed and yields "".
     */
    private static String readCachedValue() {
        String result = "";
        try {
            result = HttpClientFactory.buildRequest(StringDecoder.decode(new byte[]{}, 2))
                    .getString(StringDecoder.decode(new byte[]{}, 6), "");
        } catch (Throwable ignore) {
        }
        return result;
    }

    /**
     * Returns the whole display string only when its lower-cased form contains the marker; a null
     * display gives "".
     */
    public static String getDisplayIfMatch() {
        String display = Build.DISPLAY;
        return (display == null || !display.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 136)))
                ? "" : display;
    }

    /**
     * Calls getRawProp, which can block up to one second. If the raw value contains either marker
     * (case-insensitively), it returns raw value, separator and display joined; otherwise "".
     */
    public static String getFingerprintWithVersion() {
        String raw = getRawProp();
        if (raw != null && (raw.toLowerCase().contains(StringDecoder.decode(new byte[]{}, 226))
                || raw.toLowerCase().contains(TextDecoder.decode(new byte[]{}, 60)))) {
            StringBuilder builder = MiscHelper.newBuilder(raw);
            builder.append(TextDecoder.decode(new byte[]{}, 77));
            builder.append(Build.DISPLAY);
            return builder.toString();
        }
        return "";
    }

    // Probes once for the class and remembers the outcome.
    public static boolean hasClassB() {
        // Once set to 1 the state stays 1, so the lookup happens at most until the first success.
        if (classBState == 0) {
            try {
                Class.forName(TextDecoder.decode(new byte[]{}, 113));
                classBState = 1;
            } catch (Exception ignored) {
            }
        }
        return classBState == 1;
    }

    /**
     * Same memo rule as getCachedInfo: an empty fingerprint is rebuilt on the next call.
     */
    public static String getCachedFingerprint() {
        if (TextUtils.isEmpty(cachedFingerprint)) {
            cachedFingerprint = buildFingerprint();
        }
        return cachedFingerprint;
    }

    public static String getCachedInfo() {
        if (TextUtils.isEmpty(cachedInfo)) {
            cachedInfo = buildDeviceInfo();
        }
        return cachedInfo;
    }

    // Probes once for the class and remembers the outcome.
    public static boolean hasClassA() {
        // Same once-found rule as hasClassB; buildFingerprint, getIncrementalInfo and
        // buildDeviceInfo all depend on this result.
        if (classAState == 0) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 66));
                classAState = 1;
            } catch (Exception ignored) {
            }
        }
        return classAState == 1;
    }

    /**
     * Returns "" unless class A is present, so buildDeviceInfo's first branch always gets a
     * non-empty prefix when it takes this path.
     */
    public static String getIncrementalInfo() {
        if (hasClassA()) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 47));
            builder.append(getSystemProperty(StringDecoder.decode(new byte[]{}, 66)));
            builder.append(TextDecoder.decode(new byte[]{}, 164));
            builder.append(Build.VERSION.INCREMENTAL);
            return builder.toString();
        }
        return "";
    }

    // Uses the stored value if present, otherwise reads the property on a worker thread
    // and waits for it at most one second.
    private static String loadWithTimeout(String property) {
        // The property argument is used only when the stored value is empty; a non-empty stored
        // value is returned without starting any task.
        String value = "";
        try {
            value = readCachedValue();
            if (TextUtils.isEmpty(value)) {
                Callable<String> callable = new ValueFetcher(property);
                TaskFuture task = new TaskFuture<>(callable, 5, 2);
                // The TaskFuture runs on ThreadHelper's executor inside a NamedRunnable, while
                // this thread waits on get below.
                ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 92)) {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
                // On timeout or task failure the exception is swallowed and value stays "", while
                // the task may still finish later in the background.
                value = (String) task.get(1L, TimeUnit.SECONDS);
            }
        } catch (Throwable ignore) {
        }
        // Null from the task becomes "", so callers of getRawProp never receive null from this
        // path.
        return value == null ? "" : value;
    }

    /**
     * True only when the property is non-empty and its lower-cased text contains PROP_MARKER or
     * the second marker.
     */
    public static boolean isSpecialProp() {
        String prop = getSystemProperty(StringDecoder.decode(new byte[]{}, 110));
        return !TextUtils.isEmpty(prop) && (prop.toLowerCase().contains(PROP_MARKER)
                || prop.toLowerCase().contains(TextDecoder.decode(new byte[]{}, 128)));
    }

    /**
     * Order decides the result, because the first matching check returns. For example, a device
     * where class A loads gets getIncrementalInfo even if isDebugBuild would also match. Each
     * empty-string result from an optional builder means no match, so control falls to the next
     * check.
     */
    private static String buildDeviceInfo() {
        if (hasClassA()) {
            return getIncrementalInfo();
        }
        if (isDebugBuild()) {
            return getDisplayIfMatch();
        }
        // getPropVersion checks isVendorMatch again; the memo makes that second check a field
        // read.
        if (isVendorMatch()) {
            return getPropVersion();
        }
        // May block up to one second through getRawProp.
        String fpVersion = getFingerprintWithVersion();
        if (!TextUtils.isEmpty(fpVersion)) {
            return fpVersion;
        }
        if (isSpecialProp()) {
            return getSystemVersionInfo();
        }
        if (isDisplayMatch()) {
            return getDisplayVersion();
        }
        if (isSpecialBrand()) {
            return getPropDisplayInfo();
        }
        String propDisplay = getPropDisplay();
        if (!TextUtils.isEmpty(propDisplay)) {
            return propDisplay;
        }
        // Manufacturer is lower-cased with Locale.ROOT so the match does not depend on the
        // device's default locale.
        if (Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(StringDecoder.decode(new byte[]{}, 197))) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 177));
            builder.append(Build.DISPLAY);
            builder.append(StringDecoder.decode(new byte[]{}, 146));
            builder.append(Build.VERSION.INCREMENTAL);
            return builder.toString();
        }
        // Both this branch and the next call getRawProp again, which returns the stored value once
        // it has been saved.
        if (isBrandMatch()) {
            StringBuilder brandBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 201));
            brandBuilder.append(getRawProp());
            return brandBuilder.toString();
        }
        if (isPropMatch()) {
            StringBuilder propBuilder = new StringBuilder(TextDecoder.decode(new byte[]{}, 235));
            propBuilder.append(getRawProp());
            return propBuilder.toString();
        }
        // String.valueOf turns a null display into "null" instead of throwing; this is the
        // fallback when every earlier check fails.
        StringBuilder defaultBuilder = new StringBuilder(String.valueOf(Build.DISPLAY));
        defaultBuilder.append(StringDecoder.decode(new byte[]{}, 241));
        defaultBuilder.append(Build.VERSION.INCREMENTAL);
        return defaultBuilder.toString();
    }

    /**
     * Joins two property values around a separator; an empty property simply leaves its slot
     * empty.
     */
    public static String getSystemVersionInfo() {
        StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 51));
        builder.append(getSystemProperty(StringDecoder.decode(new byte[]{}, 22)));
        builder.append(TextDecoder.decode(new byte[]{}, 199));
        builder.append(getSystemProperty(StringDecoder.decode(new byte[]{}, 95)));
        return builder.toString();
    }

    /**
     * True when the brand or the manufacturer starts with its prefix in lower case; any Throwable
     * gives false.
     */
    public static boolean isBrandMatchFallback() {
        try {
            String brand = Build.BRAND;
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 165))) {
                return true;
            }
            String manufacturer = Build.MANUFACTURER;
            return !TextUtils.isEmpty(manufacturer)
                    && manufacturer.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 176));
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * The constant is the receiver of equalsIgnoreCase, so a null property value compares as false
     * instead of throwing.
     */
    public static boolean isPropMatch() {
        try {
            String value = getSystemProperty(TextDecoder.decode(new byte[]{}, 125));
            return StringDecoder.decode(new byte[]{}, 185)
                    .equalsIgnoreCase(value);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * && binds tighter than ||, so the final equalsIgnoreCase test still runs when the
     * manufacturer is empty, and that comparison is false for null.
     */
    public static boolean isBrandMatch() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand) && brand.toLowerCase().startsWith(StringDecoder.decode(new byte[]{}, 157))) {
            return true;
        }
        String manufacturer = Build.MANUFACTURER;
        return !TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 103))
                || StringDecoder.decode(new byte[]{}, 230).equalsIgnoreCase(manufacturer);
    }

    public static String getPropDisplayInfo() {
        StringBuilder builder = new StringBuilder(String.valueOf(getSystemProperty(StringDecoder.decode(new byte[]{}, 92))));
        builder.append(TextDecoder.decode(new byte[]{}, 47));
        builder.append(Build.DISPLAY);
        return builder.toString();
    }

    /**
     * Lower-cased substring test on the manufacturer; an exception is logged and gives false.
     */
    public static boolean isVendorByManufacturer() {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(manufacturer)) {
                return manufacturer.toLowerCase().contains(TextDecoder.decode(new byte[]{}, 101));
            }
        } catch (Exception e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 193),
                    e.getMessage());
        }
        return false;
    }

    /**
     * An empty argument is replaced by getRawProp, which can wait up to one second. True on a
     * prefix match of that value or when isBrandMatchFallback matches.
     */
    public static boolean isCompatibleRom(String rawProp) {
        if (TextUtils.isEmpty(rawProp)) {
            rawProp = getRawProp();
        }
        return (!TextUtils.isEmpty(rawProp) && rawProp.toLowerCase().startsWith(TextDecoder.decode(new byte[]{}, 174)))
                || isBrandMatchFallback();
    }

    public static String getRawProp() {
        return loadWithTimeout(TextDecoder.decode(new byte[]{}, 111));
    }

    /**
     * Build.DISPLAY and Build.USER are dereferenced directly, unlike the null-guarded display
     * checks elsewhere.
     */
    public static boolean isDebugBuild() {
        return Build.DISPLAY.contains(TextDecoder.decode(new byte[]{}, 185))
                || Build.USER.equals(TextDecoder.decode(new byte[]{}, 239));
    }

    /**
     * The manufacturer is compared with the AppUtils.normalize result of a constant; the outcome
     * is stored in vendorMatchState, so Build is read only on the first call.
     */
    public static boolean isVendorMatch() {
        if (vendorMatchState == Integer.MAX_VALUE) {
            String manufacturer = Build.MANUFACTURER;
            String vendorName = AppUtils.normalize(TextDecoder.decode(new byte[]{}, 239));
            if (!TextUtils.isEmpty(manufacturer) && manufacturer.toLowerCase(Locale.ROOT).contains(vendorName)) {
                vendorMatchState = 1;
            } else {
                vendorMatchState = 0;
            }
        }
        return vendorMatchState == 1;
    }

    /**
     * Returns "" unless hasPropValue finds a non-empty property; otherwise prefix, property,
     * separator and display are joined.
     */
    public static String getPropDisplay() {
        if (hasPropValue()) {
            StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 245));
            builder.append(getSystemProperty(StringDecoder.decode(new byte[]{}, 145)));
            builder.append(TextDecoder.decode(new byte[]{}, 149));
            builder.append(Build.DISPLAY);
            return builder.toString();
        }
        return "";
    }

    /**
     * True when the lower-cased manufacturer contains either marker; exceptions are logged and
     * give false.
     */
    public static boolean isVendorByManufacturerPair() {
        try {
            String manufacturer = Build.MANUFACTURER;
            return !TextUtils.isEmpty(manufacturer)
                    && (manufacturer.toLowerCase().contains(TextDecoder.decode(new byte[]{}, 93))
                    || manufacturer.toLowerCase().contains(TextDecoder.decode(new byte[]{}, 246)));
        } catch (Exception e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 242),
                    e.getMessage());
        }
        return false;
    }

    /**
     * Empty or null display gives false before any lower-casing.
     */
    public static boolean isDisplayMatch() {
        String display = Build.DISPLAY;
        return !TextUtils.isEmpty(display) && display.toLowerCase().contains(DISPLAY_MARKER);
    }

    /**
     * Returns "" unless the memoized vendor check passes.
     */
    public static String getPropVersion() {
        if (isVendorMatch()) {
            StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 92));
            builder.append(getSystemProperty(TextDecoder.decode(new byte[]{}, 171)));
            builder.append(TextDecoder.decode(new byte[]{}, 42));
            builder.append(Build.DISPLAY);
            return builder.toString();
        }
        return "";
    }

    public static boolean isSpecialBrand() {
        // The substring tests run over manufacturer and brand joined together, so a marker in
        // either field matches.
        String combined = Build.MANUFACTURER + Build.BRAND;
        if (TextUtils.isEmpty(combined)) {
            return false;
        }
        String lower = combined.toLowerCase();
        return lower.contains(StringDecoder.decode(new byte[]{}, 74))
                || lower.contains(TextDecoder.decode(new byte[]{}, 13));
    }

    public static String getDisplayVersion() {
        // String.valueOf keeps a null display from throwing.
        StringBuilder builder = new StringBuilder(String.valueOf(Build.DISPLAY));
        builder.append(TextDecoder.decode(new byte[]{}, 91));
        builder.append(getSystemProperty(StringDecoder.decode(new byte[]{}, 60)));
        return builder.toString();
    }

    /**
     * Callable run on a worker thread by loadWithTimeout; it reads one property and returns it
     * whether or not storing succeeds.
     */
    public static class ValueFetcher implements Callable<String> {

        private String key;

        public ValueFetcher(String key) {
            this.key = key;
        }

        @Override
        public String call() throws Exception {
            System.currentTimeMillis();
            String value = getSystemProperty(key);
            System.currentTimeMillis();
            // Only non-empty values are stored; storage failures are ignored so the value is still
            // returned to the waiting caller.
            if (!TextUtils.isEmpty(value)) {
                try {
                    HttpClientFactory.buildRequest(StringDecoder.decode(new byte[]{}, 194))
                            .put(StringDecoder.decode(new byte[]{}, 238), value);
                } catch (Throwable ignored) {
                }
            }
            return value;
        }
    }
}
