/*
 * Resolves the ABI this process should load native code for, and extracts the matching shared
 * libraries from plugin archives into a library directory. The class initializer fills a table of
 * known ABI names and their bitness, then resolves the ABI once. It first reads the application
 * info's ABI field by reflection and checks it against the process bitness. Failing that, it
 * matches the ABIs packed in the host APK against those the device supports. Zip scans group
 * library entries by their parent directory, and that index feeds both the match check and the
 * extraction; the JSON object passed around only gathers diagnostic values.
 */
package com.bytedance.pangle.nativelib;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;

import com.strings.text.decoder.StringDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.IoUtils;
import com.bytedance.pangle.util.OffsetBytes;
import com.bytedance.pangle.util.VersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import strings.text.cipher.data.decoder.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeLibExtractor {

    /**
     * Resolved ABI, set by the static initializer once abiBits is filled; getAbi recomputes it
     * only if it is still null, while the other methods read the field directly.
     */
    private static String abi;

    /**
     * Maps each known ABI name to 32 or 64. It serves both as the bitness lookup and as the
     * whitelist of directory names that indexLibEntries will accept as ABI keys.
     */
    private static Map<String, Integer> abiBits = new HashMap<>();

    static {
        abiBits.put(StringDecoder.decode(new byte[]{}, 27), 64);
        abiBits.put(StringCipher.decode(new byte[]{}, 170), 32);
        abiBits.put(StringDecoder.decode(new byte[]{}, 126), 32);
        abiBits.put(StringDecoder.decode(new byte[]{}, 80), 64);
        abiBits.put(StringDecoder.decode(new byte[]{}, 62), 32);
        abiBits.put(StringCipher.decode(new byte[]{}, 203), 64);
        abiBits.put(StringDecoder.decode(new byte[]{}, 161), 32);
        // Must come after the puts above, because detectAbiFromProperties and indexLibEntries both
        // consult abiBits while resolving.
        abi = loadAbi();
    }

    /**
     * The reflection-based answer wins; scanning the host APK is only the fallback when it yields
     * null.
     */
    private static String loadAbi() {
        JSONObject abiJsonObj = buildAbiJson();
        String assetsAbi = detectAbiFromProperties(abiJsonObj);
        if (assetsAbi == null) {
            assetsAbi = pickSupportedAbi(abiJsonObj);
        }
        return assetsAbi;
    }

    /**
     * Seeds the diagnostic JSON with fixed key/value pairs; a JSONException is reported and the
     * partly filled object is still returned, so resolution carries on.
     */
    private static JSONObject buildAbiJson() {
        JSONObject abiJsonObj = new JSONObject();
        try {
            abiJsonObj.put(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 105));
            abiJsonObj.put(StringCipher.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 28));
            abiJsonObj.put(StringDecoder.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 113));
            abiJsonObj.put(StringDecoder.decode(new byte[]{}, 55), StringCipher.decode(new byte[]{}, 159));
            abiJsonObj.put(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 58));
            abiJsonObj.put(StringDecoder.decode(new byte[]{}, 183), StringCipher.decode(new byte[]{}, 174));
            abiJsonObj.put(StringDecoder.decode(new byte[]{}, 111), StringCipher.decode(new byte[]{}, 46));
            abiJsonObj.put(StringCipher.decode(new byte[]{}, 42), StringCipher.decode(new byte[]{}, 211));
        } catch (JSONException e) {
            com.bytedance.sdk.openadsdk.api.ErrorReporter.report(e);
        }
        return abiJsonObj;
    }

    /**
     * Returns the 32 or 64 that abiBits lists for the resolved ABI, which is unboxed from the
     * map's Integer.
     */
    public static int getAbiBitness() {
        String abi2 = getAbi();
        return abiBits.get(abi2);
    }

    /**
     * Walks the device's ABI list in preference order and returns the first one the host APK ships
     * libraries for. For example, with a device list of [A, B] and an APK holding only B, the
     * answer is B. An APK with no indexed libraries gets the device's first ABI. No match, or any
     * throwable, falls through to the device default at the end.
     */
    private static String pickSupportedAbi(JSONObject jsonObject) {
        try {
            // sourceDir is the path of the installed base APK of the host application, which is
            // scanned for its lib directories.
            String libPath = Zeus.getAppApplication().getPackageManager().getPackageInfo(Zeus.getAppApplication().getPackageName(), 0).applicationInfo.sourceDir;
            ZipFile zipFile = new ZipFile(new File(libPath));
            Map<String, List<ZipEntry>> libs = indexLibEntries(zipFile);
            // The keys are copied out before the zip is closed, so the set stays usable
            // afterwards.
            Set<String> apkAbis = new HashSet<>(libs.keySet());
            try {
                zipFile.close();
            } catch (IOException e9) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 108), StringCipher.decode(new byte[]{}, 216));
            }

            String[] supportedAbis;
            // Before Lollipop only the two legacy Build fields exist, so they form a two-element
            // preference list.
            if (VersionUtils.isAndroidLOrAbove()) {
                supportedAbis = Build.SUPPORTED_ABIS;
            } else {
                supportedAbis = new String[2];
                supportedAbis[0] = Build.CPU_ABI;
                supportedAbis[1] = Build.CPU_ABI2;
            }
            // With no native libraries in the host, nothing constrains the choice, so the device's
            // primary ABI is used.
            if (apkAbis.isEmpty()) {
                ZeusLogger.w(StringCipher.decode(new byte[]{}, 158), StringCipher.decode(new byte[]{}, 89) + supportedAbis[0]);
                putSafely(jsonObject, StringCipher.decode(new byte[]{}, 247), supportedAbis[0]);
                return supportedAbis[0];
            }
            for (String abiName : supportedAbis) {
                if (apkAbis.contains(abiName)) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 124) + abiName);
                    putSafely(jsonObject, StringCipher.decode(new byte[]{}, 75), abiName);
                    return abiName;
                }
            }
        } catch (Throwable e) {
            // The failure is reported and recorded in the diagnostics, then control drops to the
            // device default below.
            ZeusLogger.errReport(StringCipher.decode(new byte[]{}, 218), StringCipher.decode(new byte[]{}, 82), e);
            putSafely(jsonObject, StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 240));
        }
        // fall back to the device's preferred ABI
        if (VersionUtils.isAndroidLOrAbove()) {
            String[] supportedAbis = Build.SUPPORTED_ABIS;
            putSafely(jsonObject, StringCipher.decode(new byte[]{}, 27), supportedAbis[0]);
            return supportedAbis[0];
        }
        // Pre-Lollipop fallback uses only the primary legacy field.
        String cpuAbi = Build.CPU_ABI;
        putSafely(jsonObject, StringCipher.decode(new byte[]{}, 229), cpuAbi);
        return cpuAbi;
    }

    /**
     * For each library the plugin declares as shared with the host, searches each directory of the
     * host's nativeLibraryDir for a file of that name. The first hit is copied into rePath under
     * the same name, and the name is dropped from the pending list. Names found nowhere are
     * skipped without error. Returns early when the plugin declares none or the host has no native
     * library dir.
     */
    private static void copyHostSharedSos(String archivePath, File rePath) throws IOException {
        Plugin plugin = Zeus.getPlugin(archivePath);
        if (plugin.mSharedHostSos.size() == 0) {
            return;
        }
        // Working copy of the names, so found ones can be removed while the plugin's own
        // collection is being iterated.
        List<String> stringList = new ArrayList<>();
        stringList.addAll(plugin.mSharedHostSos);
        ApplicationInfo applicationInfo = Zeus.getAppApplication().getApplicationInfo();
        String nativeLibraryDir = applicationInfo.nativeLibraryDir;
        if (TextUtils.isEmpty(nativeLibraryDir)) {
            return;
        }
        // nativeLibraryDir may hold several directories joined by the path separator; each is
        // tried in order.
        String[] split = nativeLibraryDir.split(File.pathSeparator);
        for (String str5 : plugin.mSharedHostSos) {
            File file3 = null;
            int length2 = split.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length2) {
                    break;
                }
                String str6 = split[i3];
                File file4 = new File(str6, str5);
                if (stringList.contains(str5) && file4.exists()) {
                    file3 = file4;
                    break;
                }
                i3++;
            }
            if (file3 != null) {
                FileUtils.copyFile(file3.getAbsolutePath(), new File(rePath, str5).getAbsolutePath());
                ZeusLogger.i(StringCipher.decode(new byte[]{}, 234), StringDecoder.decode(new byte[]{}, 227) + file3.getAbsolutePath());
                stringList.remove(str5);
            }
        }
    }

    /**
     * Returns true as soon as any non-directory entry name matches the pattern, and stops scanning
     * at that first match. An IOException is reported and yields false. Any other throwable closes
     * the archive and propagates.
     */
    public static boolean hasNativeLibEntries(File apkFile) {
        boolean hasLib = false;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 95));
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (true) {
                if (entries.hasMoreElements()) {
                    ZipEntry zipEntry = entries.nextElement();
                    if (!zipEntry.isDirectory() && pattern.matcher(zipEntry.getName()).matches()) {
                        hasLib = true;
                        break;
                    }
                } else {
                    break;
                }
            }
            // Both branches only close the archive; they differ only in the log text.
            if (hasLib) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(StringCipher.decode(new byte[]{}, 255), StringCipher.decode(new byte[]{}, 7));
                }
            } else {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(StringCipher.decode(new byte[]{}, 160), StringCipher.decode(new byte[]{}, 14));
                }
            }
        } catch (IOException e2) {
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 47), StringCipher.decode(new byte[]{}, 208), e2);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 175));
                }
            }
        } catch (Throwable th) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    ZeusLogger.w(StringCipher.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 164));
                }
            }
            throw th;
        }
        return hasLib;
    }

    /**
     * Returns a pair of a match flag and the ABI-to-entries index. The flag is true when the
     * archive has no indexed libraries or has libraries for the resolved ABI. If the archive
     * cannot be opened, the result is false with an empty map. Callers can hand the map to
     * extractNativeLibs to skip a second scan.
     */
    public static OffsetBytes<Boolean, Map<String, List<ZipEntry>>> scanLibArchive(File apkFile) {
        boolean matched = false;
        Map<String, List<ZipEntry>> libs = new HashMap<>();
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(apkFile);
            // The index only holds ABI directories listed in abiBits, so libraries under other
            // directory names do not count here.
            libs.putAll(indexLibEntries(zipFile));
            if (libs.isEmpty()) {
                // a plugin without native libraries fits any ABI
                matched = true;
                ZeusLogger.i(StringDecoder.decode(new byte[]{}, 176), StringCipher.decode(new byte[]{}, 155) + apkFile);
            } else if (hasLibForAbi(libs, abi)) {
                matched = true;
                ZeusLogger.i(StringDecoder.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 110) + matched + StringDecoder.decode(new byte[]{}, 199) + apkFile);
            } else {
                ZeusLogger.w(StringCipher.decode(new byte[]{}, 250), StringCipher.decode(new byte[]{}, 50) + matched + StringDecoder.decode(new byte[]{}, 179) + apkFile);
            }
            try {
                zipFile.close();
            } catch (IOException e) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 115));
            }
        } catch (IOException e) {
            ZeusLogger.errReport(StringCipher.decode(new byte[]{}, 217), StringCipher.decode(new byte[]{}, 179), e);
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{}, 241), StringDecoder.decode(new byte[]{}, 143));
                }
            }
        } catch (Throwable th) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e1) {
                    ZeusLogger.w(StringCipher.decode(new byte[]{}, 137), StringDecoder.decode(new byte[]{}, 86));
                }
            }
            throw th;
        }
        // Built even after an IOException, so callers always receive a pair rather than null.
        return new OffsetBytes<>(matched, libs);
    }

    /**
     * For two particular resolved ABIs, either of two other directory names also counts as a
     * match; every other ABI must have its own directory key present.
     */
    private static boolean hasLibForAbi(Map<String, List<ZipEntry>> libs, String abi) {
        if (TextUtils.equals(abi, StringDecoder.decode(new byte[]{}, 76)) || TextUtils.equals(abi, StringCipher.decode(new byte[]{}, 134))) {
            return libs.containsKey(StringDecoder.decode(new byte[]{}, 156)) || libs.containsKey(StringCipher.decode(new byte[]{}, 191));
        }
        return libs.containsKey(abi);
    }

    /**
     * Copies the host-shared libraries into libDir first, then indexes the archive if no index was
     * passed in. Extraction stops when the index has no libraries for the resolved ABI. Otherwise
     * the entries picked by selectLibEntries are written into libDir one by one. The zip is closed
     * in finally, and an extraction IOException propagates to the caller.
     */
    public static void extractNativeLibs(File apkFile, File libDir, String archivePath, Map<String, List<ZipEntry>> libEntries) throws IOException {
        ZipFile zipFile = null;
        try {
            // This runs before the archive is opened, so host libraries land in libDir even when
            // the plugin itself has nothing to extract.
            copyHostSharedSos(archivePath, libDir);
            zipFile = new ZipFile(apkFile);
            // A null index means the caller did not scan; passing the map from scanLibArchive
            // avoids a second pass over the archive.
            if (libEntries == null) {
                libEntries = indexLibEntries(zipFile);
            }
            boolean hasAbi = hasLibForAbi(libEntries, abi);
            ZeusLogger.i(StringCipher.decode(new byte[]{}, 9), StringCipher.decode(new byte[]{}, 246) + hasAbi + StringCipher.decode(new byte[]{}, 166) + archivePath);
            if (!hasAbi) {
                return;
            }
            List<ZipEntry> abiLibs = selectLibEntries(libEntries);
            if (abiLibs == null || abiLibs.isEmpty()) {
                ZeusLogger.i(StringCipher.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 192) + archivePath);
                return;
            }
            // The directory is only created once there is at least one entry to write.
            if (!libDir.exists()) {
                libDir.mkdirs();
            }
            for (ZipEntry entry : abiLibs) {
                extractEntry(zipFile, entry, libDir);
            }
        } finally {
            if (zipFile != null) {
                zipFile.close();
            }
        }
    }

    /**
     * Keeps non-directory entries whose name lacks one substring, starts with a prefix and matches
     * the pattern. The second-to-last path segment becomes the ABI key: for three segments,
     * prefix/dir/libfoo.so, the key is dir. Keys not in abiBits are dropped, and each list keeps
     * the zip's entry order.
     */
    private static Map<String, List<ZipEntry>> indexLibEntries(ZipFile zipFile) {
        Map<String, List<ZipEntry>> libs = new HashMap<>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        Pattern libPattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 225));
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            if (!entry.isDirectory() && !entry.getName().contains(StringCipher.decode(new byte[]{}, 125)) && entry.getName().startsWith(StringCipher.decode(new byte[]{}, 237)) && libPattern.matcher(entry.getName()).matches()) {
                // Zip entry names use '/' between segments, which is File.separator on Android.
                String[] names = entry.getName().split(File.separator);
                // With fewer than two segments there is no parent directory from which to read an
                // ABI name.
                if (names != null && names.length >= 2) {
                    // the parent directory of a library names its ABI
                    String libAbi = names[names.length - 2];
                    if (abiBits.containsKey(libAbi)) {
                        if (libs.get(libAbi) == null) {
                            libs.put(libAbi, new LinkedList<>());
                        }
                        libs.get(libAbi).add(entry);
                    }
                }
            }
        }
        ZeusLogger.i(StringDecoder.decode(new byte[]{}, 154), StringDecoder.decode(new byte[]{}, 164) + zipFile.getName() + StringDecoder.decode(new byte[]{}, 243) + libs.toString());
        return libs;
    }

    /**
     * Maps the resolved ABI to one of seven cases: a hash switch picks a candidate case and equals
     * confirms it against hash collisions. Each case gathers one or two ABI directories in a fixed
     * order. An ABI matching no case leaves an empty list, which the caller treats as nothing to
     * extract. A null or empty map returns null.
     */
    private static List<ZipEntry> selectLibEntries(Map<String, List<ZipEntry>> libs) {
        if (libs != null && !libs.isEmpty()) {
            LinkedList linkedList = new LinkedList();
            HashSet hashSet = new HashSet();
            // 65535 is the sentinel for "no case matched", since a char cannot hold -1.
            char c = 65535;
            switch (abi.hashCode()) {
                case -1073971299:
                    if (abi.equals(StringDecoder.decode(new byte[]{}, 69))) {
                        c = 5;
                        break;
                    }
                    break;
                case -806050265:
                    if (abi.equals(StringCipher.decode(new byte[]{}, 194))) {
                        c = 3;
                        break;
                    }
                    break;
                case -738963905:
                    if (abi.equals(StringDecoder.decode(new byte[]{}, 133))) {
                        c = 2;
                        break;
                    }
                    break;
                case 117110:
                    if (abi.equals(StringDecoder.decode(new byte[]{}, 225))) {
                        c = 4;
                        break;
                    }
                    break;
                case 3351711:
                    if (abi.equals(StringCipher.decode(new byte[]{}, 6))) {
                        c = 6;
                        break;
                    }
                    break;
                case 145444210:
                    if (abi.equals(StringCipher.decode(new byte[]{}, 124))) {
                        c = 1;
                        break;
                    }
                    break;
                case 1431565292:
                    if (abi.equals(StringCipher.decode(new byte[]{}, 30))) {
                        c = 0;
                        break;
                    }
                    break;
            }
            // Where two directories are added, order matters: the first one's files shadow
            // same-named files in the second.
            switch (c) {
                case 0:
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 15), linkedList, hashSet);
                    break;
                case 1:
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 175), linkedList, hashSet);
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 138), linkedList, hashSet);
                    break;
                case 2:
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 98), linkedList, hashSet);
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 142), linkedList, hashSet);
                    break;
                case 3:
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 48), linkedList, hashSet);
                    break;
                case 4:
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 7), linkedList, hashSet);
                    break;
                case 5:
                    addEntriesFor(libs, StringDecoder.decode(new byte[]{}, 100), linkedList, hashSet);
                    break;
                case 6:
                    addEntriesFor(libs, StringCipher.decode(new byte[]{}, 238), linkedList, hashSet);
                    break;
            }
            return linkedList;
        }
        return null;
    }

    /**
     * Appends the entries of one ABI directory whose bare file name is not yet in names, recording
     * each name it adds. Because the set is shared across calls, earlier directories win. Example:
     * if the first directory has libx.so and liby.so and the second has liby.so and libz.so, the
     * result is libx and liby from the first, plus libz.
     */
    private static void addEntriesFor(Map<String, List<ZipEntry>> libs, String abi, List<ZipEntry> dest, Set<String> names) {
        List<ZipEntry> items = libs.get(abi);
        if (items != null && items.size() != 0) {
            for (ZipEntry item : items) {
                String name = item.getName().substring(item.getName().lastIndexOf(File.separator) + 1);
                if (!names.contains(name)) {
                    dest.add(item);
                    names.add(name);
                }
            }
        }
    }

    /**
     * Entries whose name contains a certain substring are skipped. Output is named by the bare
     * file name, so the files land flat in libDir. numAttempts counts failures and only rethrows
     * once it has reached 3. Three failures raise it 0→1→2→3, and a fourth failure throws, giving
     * four tries in total.
     */
    private static void extractEntry(ZipFile zipFile, ZipEntry entry, File libDir) throws IOException {
        if (entry.getName().contains(StringCipher.decode(new byte[]{}, 153))) {
            return;
        }
        String name = entry.getName().substring(entry.getName().lastIndexOf(File.separator) + 1);
        File out = new File(libDir, name);
        int numAttempts = 0;
        boolean extractedSucessfully = false;
        // retry a failed copy up to three times before giving up
        do {
            // Deleting first means each attempt writes a fresh file instead of building on a
            // partial one from a failed try.
            if (out.exists()) {
                out.delete();
            }
            try {
                ZeusLogger.i(StringCipher.decode(new byte[]{}, 195), StringDecoder.decode(new byte[]{}, 50) + entry + StringCipher.decode(new byte[]{}, 176) + out);
                // A new input stream is opened from the zip on every attempt, so a retry reads the
                // entry from its first byte.
                FileUtils.copyStream(zipFile.getInputStream(entry), new FileOutputStream(out));
                extractedSucessfully = true;
            } catch (IOException e) {
                if (numAttempts < 3) {
                    numAttempts++;
                } else {
                    throw e;
                }
            }
        } while (!extractedSucessfully);
    }

    /**
     * The static initializer normally sets abi, so this recomputes only when an earlier resolution
     * returned null.
     */
    public static String getAbi() {
        if (abi != null) {
            return abi;
        }
        abi = loadAbi();
        return abi;
    }

    /**
     * Wraps JSONObject.put so that recording diagnostics can never abort ABI resolution; the
     * JSONException is reported and swallowed.
     */
    private static void putSafely(JSONObject jsonObject, String str, String str2) {
        try {
            jsonObject.put(str, str2);
        } catch (JSONException e) {
            com.bytedance.sdk.openadsdk.api.ErrorReporter.report(e);
        }
    }

    /**
     * On Lollipop and later, reads an ABI field from ApplicationInfo by reflection. The value is
     * accepted if the process bitness is unknown (0) or equals the bitness abiBits lists for it. A
     * null field, a bitness mismatch or any exception returns null, which sends the caller to the
     * APK scan. Example: a reflected ABI mapped to 64 in a 32-bit process gives null.
     */
    private static String detectAbiFromProperties(JSONObject jsonObject) {
        if (!VersionUtils.isAndroidLOrAbove())
            return null;
        try {
            String reflectedAbi = (String) FieldUtils.readField(Zeus.getAppApplication().getApplicationInfo(), StringDecoder.decode(new byte[]{}, 179));
            ZeusLogger.w(StringCipher.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 171) + reflectedAbi);
            putSafely(jsonObject, StringDecoder.decode(new byte[]{}, 221), reflectedAbi);
            if (reflectedAbi != null) {
                // 0 means the process bitness is unknown
                int bitBySdk = 0;
                // Process.is64Bit is only called behind this version check; otherwise, or if the
                // call throws, bitness stays 0.
                if (VersionUtils.isNewerRuntime()) {
                    try {
                        bitBySdk = android.os.Process.is64Bit() ? 64 : 32;
                        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 237), StringCipher.decode(new byte[]{}, 35) + bitBySdk);
                    } catch (Exception ignore) {
                        ZeusLogger.w(StringCipher.decode(new byte[]{121, 113, 47, 89, 112, 111, 72, 77, 115, 85, 85, 86, 71, 69, 83, 54, 110, 114, 69, 61, 10}, 114),
                                StringDecoder.decode(new byte[]{}, 193) + bitBySdk);
                    }
                } else {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{8, 109, 26, 100, 67, 14, 115, -121, -41, -38, -122, 120, 92, 115}, 249),
                            StringCipher.decode(new byte[]{84, 105, 57, 90, 80, 85, 77, 89, 82, 111, 84, 71, 52, 114, 86, 65, 101, 70, 100, 72,
                                    56, 66, 110, 118, 75, 121, 117, 82, 122, 49, 76, 105, 116, 110, 78, 68, 87, 53, 74, 70,
                                    56, 55, 79, 102, 106, 55, 49, 121, 108, 82, 105, 118, 66, 49, 83, 70, 109, 76, 85, 89,
                                    119, 111, 81, 109, 119, 71, 110, 43, 104, 55, 116, 65, 119, 103, 61, 61, 10}, 40));
                }
                putSafely(jsonObject, StringDecoder.decode(new byte[]{}, 213), String.valueOf(bitBySdk));
                // An unknown bitness cannot contradict the reflected value, so that value is
                // returned as is.
                if (bitBySdk == 0) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{90, 63, 72, 54, 17, 92, 33, -43, -123, -120, -44, 42, 14, 33}, 184),
                            StringCipher.decode(new byte[]{79, 70, 107, 118, 83, 122, 86, 117, 77, 80, 75, 119, 108, 77, 77, 50, 68, 105, 69, 120,
                                    104, 109, 43, 90, 88, 86, 51, 110, 117, 83, 83, 85, 119, 65, 85, 49, 76, 101, 81, 122,
                                    104, 99, 88, 48, 54, 73, 112, 69, 104, 65, 87, 107, 67, 50, 113, 85, 106, 47, 115, 61,
                                    10}, 227) + reflectedAbi);
                    return reflectedAbi;
                }
                // A reflected name missing from abiBits makes get return null; the unboxing
                // exception is caught below and yields null.
                if (abiBits.get(reflectedAbi).intValue() == bitBySdk) {
                    ZeusLogger.w(StringDecoder.decode(new byte[]{72, 45, 90, 36, 3, 78, 51, -57, -105, -102, -58, 56, 28, 51}, 153),
                            StringCipher.decode(new byte[]{116, 78, 87, 106, 120, 55, 110, 105, 118, 72, 52, 56, 71, 69, 43, 54, 103, 113, 50, 57,
                                    67, 117, 77, 86, 48, 100, 70, 114, 78, 97, 103, 89, 84, 73, 109, 53, 111, 87, 105, 47,
                                    67, 85, 108, 55, 90, 119, 88, 76, 67, 52, 111, 114, 104, 79, 85, 98, 65, 72, 81, 61,
                                    10}, 5) + reflectedAbi);
                    return reflectedAbi;
                }
            }
        } catch (Exception e0) {
            // Any failure, reflection included, is reported and noted in the diagnostics;
            // returning null hands the decision to pickSupportedAbi.
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 168), e0);
            putSafely(jsonObject, StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 93));
        }
        return null;
    }

}
