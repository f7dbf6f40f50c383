/*
 * Determines which native ABI the app runs with and keeps the answer in a static cache that the
 * class initializer fills once. detectAbi first asks readAbiFromAppInfo, which reads an ABI field
 * from ApplicationInfo through FieldReflector and accepts it only when its bit width in bitsByAbi
 * agrees with the process. Otherwise detectAbiFromApk scans the installed APK for native-library
 * folders and picks the first device-supported ABI found there. Both steps record intermediate
 * values into one shared JSONObject through putJsonValue. bitsByAbi must be filled before
 * detection runs, which the static block ensures by calling detectAbi last.
 */
package com.bytedance.sdk.openadsdk.core.abi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class AbiDetector {

    static private String primaryAbi;
    /**
     * Maps each known ABI name to its bit width (32 or 64); it is both the whitelist of folder
     * names collectAbiEntries accepts and the lookup readAbiFromAppInfo uses to compare against
     * process bitness.
     */
    static private Map<String, Integer> bitsByAbi = new HashMap<>();
    static private String cachedAbi;

    static {
        // Where the ABI list exists it is in preference order, so element 0 is the device's
        // preferred ABI; otherwise only CPU_ABI is available.
        if (SystemCompat.supportsAbiList()) {
            primaryAbi = Build.SUPPORTED_ABIS[0];
        } else {
            primaryAbi = Build.CPU_ABI;
        }
        bitsByAbi.put(OO.oo0oOoOO(new byte[]{}, 96), 64);
        bitsByAbi.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 30), 32);
        bitsByAbi.put(OO.oo0oOoOO(new byte[]{}, 138), 32);
        bitsByAbi.put(OO.oo0oOoOO(new byte[]{}, 165), 64);
        bitsByAbi.put(OO.oo0oOoOO(new byte[]{}, 206), 32);
        bitsByAbi.put(OO.oo0oOoOO(new byte[]{}, 80), 64);
        bitsByAbi.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 70), 32);
        // Must stay after the puts above: detection reads bitsByAbi, and with an empty map
        // collectAbiEntries would accept no folder at all.
        cachedAbi = detectAbi();
    }

    /**
     * Starts the JSON record with a fixed set of key/value pairs; detectAbi hands this same object
     * to both detection steps, which add what they found to it.
     */
    private static JSONObject buildInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 23), OO.oo0oOoOO(new byte[]{}, 94));
            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 201), oo0oOoOO.oo0oOoOO(new byte[]{}, 151));
            jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 249), oo0oOoOO.oo0oOoOO(new byte[]{}, 16));
            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 73), OO.oo0oOoOO(new byte[]{}, 117));
            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 21), oo0oOoOO.oo0oOoOO(new byte[]{}, 107));
            jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 98), oo0oOoOO.oo0oOoOO(new byte[]{}, 219));
            jsonObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 165), oo0oOoOO.oo0oOoOO(new byte[]{}, 248));
            jsonObject.put(OO.oo0oOoOO(new byte[]{}, 239), OO.oo0oOoOO(new byte[]{}, 112));
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        return jsonObject;
    }

    // Tries the application info first, then the native libraries packed in the APK.
    private static String detectAbi() {
        JSONObject jsonObject = buildInfoJson();
        String primaryAbi = readAbiFromAppInfo(jsonObject);
        if (primaryAbi != null) {
            return primaryAbi;
        }
        String abiFromApk = detectAbiFromApk(jsonObject);
        return abiFromApk;
    }

    /**
     * Swallows and logs JSONException so that recording a value can never abort detection.
     */
    private static void putJsonValue(JSONObject jsonObject, String name, String value) {
        try {
            jsonObject.put(name, value);
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
    }

    // Groups matching entries by their parent folder name when that folder is a known ABI.
    private static Map<String, List<ZipEntry>> collectAbiEntries(ZipFile zipFile) {
        Map<String, List<ZipEntry>> entriesByAbi = new HashMap<>();
        Enumeration<? extends ZipEntry> allEntries = zipFile.entries();

        // matches() below requires the whole entry name to fit this pattern, not just a substring
        // of it.
        String regex = OO.oo0oOoOO(new byte[]{}, 27);
        Pattern pattern = Pattern.compile(regex);
        while (allEntries.hasMoreElements()) {
            ZipEntry entry = allEntries.nextElement();
            if (entry.isDirectory()) {
                continue;
            }
            Matcher matcher = pattern.matcher(entry.getName());
            if (matcher.matches()) {
                String entryName = entry.getName();
                // The second-to-last path segment is the entry's parent folder: for a/b/c.so the
                // slices are [a, b, c.so] and abi becomes b. Names with fewer than two segments
                // have no parent folder and are skipped.
                String[] slices = entryName.split(File.separator);
                if (slices == null || slices.length < 2) {
                    continue;
                }
                String abi = slices[slices.length - 2];
                // Only folder names that are keys in bitsByAbi count; matching entries in any
                // other folder are dropped.
                if (bitsByAbi.containsKey(abi)) {
                    if (entriesByAbi.get(abi) == null) {
                        entriesByAbi.put(abi, new LinkedList<ZipEntry>());
                    }
                    entriesByAbi.get(abi).add(entry);
                }
            }
        }
        LogUtils.logDetail(OO.oo0oOoOO(new byte[]{}, 112),
                new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 53))
                        .append(zipFile.getName())
                        .append(OO.oo0oOoOO(new byte[]{}, 191))
                        .append(entriesByAbi.toString())
                        .toString());
        return entriesByAbi;

    }

    private static String detectAbiFromApk(JSONObject jsonObject) {
        try {
            Context context = AppContextHolder.getContext();
            PackageManager pkgManager = context.getPackageManager();
            PackageInfo pkgInfo = pkgManager.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            String apkPath = appInfo.sourceDir;
            ZipFile apkFile = new ZipFile(new File(apkPath));
            Map<String, List<ZipEntry>> entriesByAbi = collectAbiEntries(apkFile);
            // Copying the key set lets the zip be closed right away; a failed close is only logged
            // and detection carries on.
            Set<String> abiSet = new HashSet<String>(entriesByAbi.keySet());
            try {
                apkFile.close();
            } catch (IOException e) {
                LogUtils.log(oo0oOoOO.oo0oOoOO(new byte[]{}, 111), OO.oo0oOoOO(new byte[]{}, 146));
            }
            String[] abis;
            // abis is the device's ABI list in preference order; where no list exists it holds the
            // primary and secondary CPU ABI.
            if (SystemCompat.supportsAbiList()) {
                abis = Build.SUPPORTED_ABIS;
            } else {
                abis = new String[] {Build.CPU_ABI, Build.CPU_ABI2};
            }
            // An APK with no native libraries in known ABI folders runs with the device's
            // preferred ABI.
            if (abiSet.isEmpty()) {
                LogUtils.log(OO.oo0oOoOO(new byte[]{}, 248), new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 208)).append(abis[0]).toString());
                putJsonValue(jsonObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 51), abis[0]);
                return abis[0];
            }
            // Walks in device preference order so the best ABI the APK ships wins: with abis [X,
            // Y] and an APK containing only Y, the result is Y. If none match, execution falls
            // through to the device default below.
            for (String abi: abis) {
                if (abiSet.contains(abi)) {
                    LogUtils.log(oo0oOoOO.oo0oOoOO(new byte[]{}, 238), OO.oo0oOoOO(new byte[]{}, 47) + String.valueOf(abi));
                    putJsonValue(jsonObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 167), abi);
                    return abi;
                }
            }

        } catch (Throwable e) {
            // Any failure, such as the package lookup or opening the zip, is logged and recorded
            // and also ends at the device default.
            LogUtils.logError(OO.oo0oOoOO(new byte[]{}, 67), OO.oo0oOoOO(new byte[]{}, 240), e);
            putJsonValue(jsonObject, OO.oo0oOoOO(new byte[]{}, 41), OO.oo0oOoOO(new byte[]{}, 201));
        }
        // Reached when nothing in the APK matched or an error occurred; the device's first ABI is
        // returned.
        if (SystemCompat.supportsAbiList()) {
            String[] abis = Build.SUPPORTED_ABIS;
            putJsonValue(jsonObject, OO.oo0oOoOO(new byte[]{}, 60), abis[0]);
            return abis[0];
        } else {
            String cpuAbi = Build.CPU_ABI;
            putJsonValue(jsonObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 103), cpuAbi);
            return cpuAbi;
        }
    }

    /**
     * Returns the ABI recorded in ApplicationInfo when it agrees with the process, or null so
     * detectAbi falls back to the APK scan. It is only attempted where the ABI list exists, and
     * the field is read reflectively through FieldReflector.
     */
    private static String readAbiFromAppInfo(JSONObject jsonObject) {
        if (SystemCompat.supportsAbiList()) {
            try {
                ApplicationInfo appInfo = AppContextHolder.getContext().getApplicationInfo();
                String appAbi = (String) FieldReflector.getFieldValue(appInfo, oo0oOoOO.oo0oOoOO(new byte[]{}, 254));
                LogUtils.log(OO.oo0oOoOO(new byte[]{}, 164), oo0oOoOO.oo0oOoOO(new byte[]{}, 112) + String.valueOf(appAbi));
                putJsonValue(jsonObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 245), appAbi);
                if (appAbi != null) {
                    // bits stays 0 when the process bitness is unknown, either because
                    // SystemCompat reports no support for the check or because is64Bit threw.
                    int bits = 0;
                    if (SystemCompat.supportsProcessBitness()) {

                        try {
                            if (android.os.Process.is64Bit()) {
                                bits = 64;
                            } else {
                                bits = 32;
                            }
                            LogUtils.log(OO.oo0oOoOO(new byte[]{}, 186), oo0oOoOO.oo0oOoOO(new byte[]{}, 157) + String.valueOf(bits));
                        } catch (Exception e) {
                            LogUtils.log(OO.oo0oOoOO(new byte[]{}, 3), oo0oOoOO.oo0oOoOO(new byte[]{}, 71) + String.valueOf(bits));
                        }
                    } else {
                        LogUtils.log(OO.oo0oOoOO(new byte[]{}, 138), oo0oOoOO.oo0oOoOO(new byte[]{}, 99));
                    }
                    putJsonValue(jsonObject, oo0oOoOO.oo0oOoOO(new byte[]{}, 37), String.valueOf(bits));
                    // With unknown bitness the recorded ABI is taken as is; otherwise it must
                    // match the process, so a 32-bit ABI in a 64-bit process yields null and thus
                    // the APK scan.
                    if (bits == 0) {
                        LogUtils.log(oo0oOoOO.oo0oOoOO(new byte[]{}, 131), oo0oOoOO.oo0oOoOO(new byte[]{}, 203) + appAbi);
                        return appAbi;
                    } else {
                        if (bitsByAbi.get(appAbi).intValue() == bits) {
                            LogUtils.log(oo0oOoOO.oo0oOoOO(new byte[]{}, 28), OO.oo0oOoOO(new byte[]{}, 85) + appAbi);
                            return appAbi;
                        }
                    }
                }
            } catch (Exception e) {
                // Reflection or lookup errors are logged and recorded, and the method returns
                // null.
                LogUtils.logError(oo0oOoOO.oo0oOoOO(new byte[]{}, 99), OO.oo0oOoOO(new byte[]{}, 231), e);
                putJsonValue(jsonObject, OO.oo0oOoOO(new byte[]{}, 76), OO.oo0oOoOO(new byte[]{}, 209));
            }
        }
        return null;
    }

    /**
     * Normally returns the value computed during class initialization; detection reruns only if
     * that left the cache null.
     */
    public static String getAbi() {
        if (cachedAbi == null) {
            cachedAbi = detectAbi();
        }
        return cachedAbi;
    }
}
