/*
 * Collects process diagnostics for an Android app: two static fields read by reflection from a
 * per-package class, the current process name and whether it is the main one, foreground state, a
 * not-responding error entry, and memory statistics written into a JSONObject. The class lookup
 * and the two Field handles are cached in static fields, so the reflective lookup is skipped once
 * it has succeeded. Process-name queries go through a cached name filled from ProcessNames. Most
 * failures are caught and turned into defaults such as -1, an empty string, false or null instead
 * of reaching the caller.
 */
package com.bytedance.diagnostics;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Debug;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obfuscator.strings.codec.StringDecoder;

import java.lang.reflect.Field;
import java.util.List;

import secure.text.runtime.decode.core.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProcessInfo {

    /**
     * Set after the first lookup attempt whether or not it found the class, so a missing class is
     * never searched for again and configClass then stays null.
     */
    private static boolean configClassLoaded;
    /**
     * Cached handles that stay null while their lookup fails, so a failed field lookup is retried
     * on every later call as long as the class was found.
     */
    private static Field processStateField;
    private static Field processNameField;
    private static Class<?> configClass;
    /**
     * Only a non-empty value here lets getProcessName skip the lookup, so a null or empty result
     * is fetched again on the next call.
     */
    private static String cachedProcessName;

    // Looks the class up only once, even when it is missing.
    @Nullable
    private static Class<?> loadConfigClass(Context context) {
        if (configClass == null && !configClassLoaded) {
            try {
                // The class name is the app's package name followed by a decoded suffix, so each
                // app resolves its own class; ClassNotFoundException leaves configClass null.
                configClass = Class.forName(context.getPackageName() + StringDecoder.decode(new byte[]{}, 155));
            } catch (ClassNotFoundException ignored) {}
            configClassLoaded = true;
        }
        return configClass;
    }

    /**
     * Returns -1 when the class or field is missing, or when reading the value throws, for
     * instance because the field is not accessible or does not hold an Integer.
     */
    public static int readProcessState(Context context) {
        Class<?> clazz = loadConfigClass(context);
        if (processStateField == null && clazz != null) {
            try {
                processStateField = clazz.getDeclaredField(TextDecoder.decode(new byte[]{}, 157));
            } catch (NoSuchFieldException ignored) {}
        }
        if (processStateField != null) {
            try {
                // The null target works because the field is read as static; a null value fails on
                // unboxing and the catch maps it to -1.
                return (Integer) processStateField.get(null);
            } catch (Throwable ignored) {
                return -1;
            }
        }
        return -1;
    }

    // Always reports false.
    public static boolean isSupported(Context context) {
        return false;
    }

    @NonNull
    public static String readProcessName(Context context) {
        Class<?> clazz = loadConfigClass(context);
        if (processNameField == null && clazz != null) {
            try {
                processNameField = clazz.getDeclaredField(StringDecoder.decode(new byte[]{}, 215));
            } catch (NoSuchFieldException ignored) {}
        }
        if (processNameField != null) {
            try {
                return (String) processNameField.get(null);
            } catch (Throwable ignored) {
                return "";
            }
        }
        return "";
    }

    @Nullable
    public static String getProcessName(Context context) {
        // Reads the cached name once into a local, so the emptiness check and the return use the
        // same value.
        String processName = cachedProcessName;
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            // A throwing lookup leaves the cache as it was, and a null result is reported as an
            // empty string below.
            cachedProcessName = ProcessNames.getProcessName(context);
        } catch (Throwable ignored) {}
        return cachedProcessName == null ? "" : cachedProcessName;
    }

    public static boolean isMainProcess(Context context) {
        // Checks run in order: a name containing the decoded marker is rejected first, even if it
        // would match later; otherwise it must equal the package name or the process name declared
        // in ApplicationInfo.
        String processName = getProcessName(context);
        if (processName != null && processName.contains(TextDecoder.decode(new byte[]{}, 158))) {
            return false;
        }
        if (processName != null && processName.equals(context.getPackageName())) {
            return true;
        }
        return processName != null && processName.equals(context.getApplicationInfo().processName);
    }

    public static boolean isAppInForeground(Context context) {
        if (context == null) {
            return false;
        }
        // The app counts as foreground only when the top activity of the most recent task belongs
        // to this package; a null context, missing service, empty task list or any exception gives
        // false.
        String packageName = context.getPackageName();
        ActivityManager activityManager;
        try {
            activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 72));
            if (activityManager == null) {
                return false;
            }
            // Asks for just one task, the most recent, since only its top activity is compared.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty()) {
                ComponentName componentName = tasks.get(0).topActivity;
                return componentName != null && packageName.equals(componentName.getPackageName());
            }
        } catch (Throwable ignored) {}
        return false;
    }

    // Polls up to retry times for a process that is not responding.
    @Nullable
    public static ActivityManager.ProcessErrorStateInfo findProcessErrorState(Context context, int retry) {
        // Sleeps 200 ms before each query, including the first, so retry = 5 waits about one
        // second when nothing is found, and retry <= 0 returns null at once. Only NOT_RESPONDING
        // entries count; the first one in the list wins, whichever process it belongs to.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 212));
        if (activityManager == null) {
            return null;
        }
        for (int i = 0; i < retry; i++) {
            SystemClock.sleep(200);
            List<ActivityManager.ProcessErrorStateInfo> errorStateList = activityManager.getProcessesInErrorState();
            if (errorStateList != null) {
                for (ActivityManager.ProcessErrorStateInfo errorState : errorStateList) {
                    if (errorState.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return errorState;
                    }
                }
            }
        }
        return null;
    }

    public static void putMemoryInfo(@NonNull Context context, @NonNull JSONObject jsonObject) {
        // Sections are written in order: debug, system, runtime. An exception stops the remaining
        // steps but keeps sections already added; for example, a failure in the system section
        // leaves the debug section without a runtime one.
        try {
            // DebugMemoryStat
            putDebugMemoryInfo(jsonObject);
            ActivityManager activityManager = (ActivityManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 188));
            if (activityManager != null) {
                putSystemMemoryInfo(jsonObject, activityManager);
            }
            // Runs even when the service is null; only the memory-class entries depend on it.
            putRuntimeMemoryInfo(jsonObject, activityManager);
        } catch (Throwable ignored) {}
    }

    private static long kbToBytes(int kb) {
        // Converts kilobytes to bytes and clamps negatives to 0; 12 becomes 12288. The long
        // literal keeps the product from overflowing int: 3,000,000 kB gives 3,072,000,000, above
        // Integer.MAX_VALUE.
        return kb < 0 ? 0 : kb * 1024L;
    }

    private static void putSystemMemoryInfo(@NonNull JSONObject jsonObject, ActivityManager activityManager) throws JSONException {
        JSONObject systemMemoryInfo = new JSONObject();
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // Fills the MemoryInfo in place; availMem and threshold are bytes and lowMemory is a flag,
        // while the total comes from MemoryValues.
        activityManager.getMemoryInfo(mi);
        systemMemoryInfo.put(TextDecoder.decode(new byte[]{}, 219), mi.availMem);
        systemMemoryInfo.put(StringDecoder.decode(new byte[]{}, 60), mi.lowMemory);
        systemMemoryInfo.put(StringDecoder.decode(new byte[]{}, 122), mi.threshold);
        systemMemoryInfo.put(TextDecoder.decode(new byte[]{}, 45), MemoryValues.totalMemory(mi));
        jsonObject.put(TextDecoder.decode(new byte[]{}, 241), systemMemoryInfo);
    }

    private static void putRuntimeMemoryInfo(@NonNull JSONObject jsonObject, ActivityManager activityManager) throws JSONException {
        JSONObject runtimeMemoryInfo = new JSONObject();
        // Native heap and Runtime figures are already in bytes, so no conversion is applied;
        // getMemoryClass and getLargeMemoryClass report megabytes.
        runtimeMemoryInfo.put(TextDecoder.decode(new byte[]{}, 248), Debug.getNativeHeapSize());
        runtimeMemoryInfo.put(StringDecoder.decode(new byte[]{}, 48), Debug.getNativeHeapAllocatedSize());
        runtimeMemoryInfo.put(StringDecoder.decode(new byte[]{}, 83), Debug.getNativeHeapFreeSize());
        Runtime runtime = Runtime.getRuntime();
        runtimeMemoryInfo.put(StringDecoder.decode(new byte[]{}, 18), runtime.maxMemory());
        runtimeMemoryInfo.put(TextDecoder.decode(new byte[]{}, 168), runtime.freeMemory());
        runtimeMemoryInfo.put(TextDecoder.decode(new byte[]{}, 198), runtime.totalMemory());
        if (activityManager != null) {
            runtimeMemoryInfo.put(StringDecoder.decode(new byte[]{}, 228), activityManager.getMemoryClass());
            runtimeMemoryInfo.put(TextDecoder.decode(new byte[]{}, 237), activityManager.getLargeMemoryClass());
        }
        jsonObject.put(TextDecoder.decode(new byte[]{}, 216), runtimeMemoryInfo);
    }

    private static void putDebugMemoryInfo(@NonNull JSONObject jsonObject) throws JSONException {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        // Debug.MemoryInfo reports kilobytes, hence kbToBytes on each field; the two clean totals
        // from MemoryStats are stored as returned without conversion.
        Debug.getMemoryInfo(memoryInfo);
        JSONObject debugMemoryInfo = new JSONObject();
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 251), kbToBytes(memoryInfo.dalvikPrivateDirty));
        debugMemoryInfo.put(StringDecoder.decode(new byte[]{}, 34), kbToBytes(memoryInfo.dalvikPss));
        debugMemoryInfo.put(StringDecoder.decode(new byte[]{}, 151), kbToBytes(memoryInfo.dalvikSharedDirty));
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 171), kbToBytes(memoryInfo.nativePrivateDirty));
        debugMemoryInfo.put(StringDecoder.decode(new byte[]{}, 127), kbToBytes(memoryInfo.nativePss));
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 38), kbToBytes(memoryInfo.nativeSharedDirty));
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 190), kbToBytes(memoryInfo.otherPrivateDirty));
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 168), kbToBytes(memoryInfo.otherPss));
        debugMemoryInfo.put(StringDecoder.decode(new byte[]{}, 62), kbToBytes(memoryInfo.otherSharedDirty));
        debugMemoryInfo.put(StringDecoder.decode(new byte[]{}, 165), MemoryStats.getTotalPrivateClean(memoryInfo));
        debugMemoryInfo.put(StringDecoder.decode(new byte[]{}, 166), kbToBytes(memoryInfo.getTotalPrivateDirty()));
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 76), kbToBytes(memoryInfo.getTotalPss()));
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 16), MemoryStats.getTotalSharedClean(memoryInfo));
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 67), kbToBytes(memoryInfo.getTotalSharedDirty()));
        // The swappable PSS total from MemoryStats is converted with kbToBytes, unlike the clean
        // totals above.
        debugMemoryInfo.put(TextDecoder.decode(new byte[]{}, 125), kbToBytes(MemoryStats.getTotalSwappablePss(memoryInfo)));
        jsonObject.put(TextDecoder.decode(new byte[]{}, 29), debugMemoryInfo);
    }
}
