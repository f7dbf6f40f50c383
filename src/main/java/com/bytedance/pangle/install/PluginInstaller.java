/*
 * Installs versioned plugin packages into directories keyed by package and version, and later adds
 * an installed plugin's files to a host plugin's class loading. parseManifest reads a manifest,
 * runs its text through the registered decode callback and builds a PluginVerifier from the JSON.
 * installPlugin takes that verifier, rejects versions that are not newer, copies the files and
 * manifest into place and marks the version installed in ElementParser. getLatestVersion and
 * deleteOldVersions scan the plugin root and depend on those installed flags.
 * attachPluginClassLoader reads back the latest installed version, re-parses and verifies its
 * manifest, builds a class path and attaches it to the host named in the dependency config.
 */
package com.bytedance.pangle.install;

import android.os.SystemClock;
import android.text.TextUtils;

import com.strings.crypt.codec.StringDecoder;
import com.bytedance.pangle.PluginClassLoader;
import com.bytedance.pangle.PluginConfigs;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.ZeusPluginDecodeCallback;
import com.bytedance.pangle.ZeusPluginStateListener;
import com.bytedance.pangle.listener.ListenerRegistry;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.PluginDirs;
import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginClassUtils;
import com.bytedance.pangle.plugin.PluginImpl;
import com.bytedance.pangle.plugin.PluginReporter;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.ElementParser;
import com.bytedance.pangle.util.IoUtils;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import encoded.strings.text.crypt.codec.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginInstaller {
    /**
     * Drops the last character when the string ends with the suffix from StringDecoder, so the
     * class path joined in attachPluginClassLoader has no empty final entry; null and other
     * strings are returned as given.
     */
    private static String trimTrailingSeparator(String classpath) {
        if (classpath != null && classpath.endsWith(StringDecoder.decode(new byte[]{}, 43))) {
            return classpath.substring(0, classpath.length() - 1);
        }
        return classpath;
    }

    /**
     * Returns the highest version found under the plugin root, or -1 for an empty name, a missing
     * root or no usable entry. A version counts only when ElementParser flags it installed and
     * PluginDirs lists at least one file for it. For example, with entries for versions 3 and 5
     * both flagged, where version 5 has no files, the result is 3.
     */
    public static int getLatestVersion(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return -1;
        }
        String dir = PluginDirs.getPluginRoot(pkgName);
        if (dir == null) {
            return -1;
        }
        File pluginDir = new File(dir);
        File[] files = pluginDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // Only names matching the version pattern pass, which the split below relies on to
                // supply a second field.
                return file != null && file.getName().matches(TextDecoder.decode(new byte[]{}, 172));
            }
        });
        int maxVersion = -1;
        if (files != null && files.length > 0) {
            for (File f : files) {
                String[] arr = f.getName().split(StringDecoder.decode(new byte[]{}, 198));
                // The second field of the split name is taken as the version number.
                int v = Integer.parseInt(arr[1]);
                // The cheap comparison comes first, so the installed lookup and the directory
                // listing run only for a version that could raise the result.
                if (v > maxVersion && ElementParser.getInstance().isVersionInstalled(pkgName, v)) {
                    File[] pf = PluginDirs.listApkFiles(pkgName, v);
                    if (pf != null && pf.length > 0) {
                        maxVersion = v;
                    }
                }
            }
        }

        return maxVersion;
    }

    /**
     * Deletes every entry in the plugin root except the directory for newVersion. It also clears
     * the installed flag of each deleted entry whose name matches the version pattern, so
     * getLatestVersion stops counting it. An empty name or root does nothing.
     */
    public static void deleteOldVersions(final String pkgName, int newVersion) {
        if (TextUtils.isEmpty(pkgName)) {
            return;
        }
        String dir = PluginDirs.getPluginRoot(pkgName);
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        File pluginDir = new File(dir);
        // The kept name is a fixed prefix followed by the number, and it has to equal the version
        // directory's actual name for that directory to survive.
        final String newDir = TextDecoder.decode(new byte[]{}, 248) + newVersion;
        // listFiles is used only to visit each entry; the filter does the deleting and always
        // answers false, so the returned array is empty and ignored.
        pluginDir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                if (file != null && !newDir.equals(file.getName())) {
                    // Deletion comes before the pattern check, so entries that are not version
                    // directories are removed as well, only without any flag change.
                    IoUtils.deleteFile(file.getAbsolutePath());

                    if (file.getName().matches(TextDecoder.decode(new byte[]{}, 25))) {
                        String version = file.getName().split(TextDecoder.decode(new byte[]{}, 237))[1];
                        int v = Integer.parseInt(version);
                        ElementParser.getInstance().setVersionInstalled(pkgName, v, false);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns null for a null manifest or an empty file list. Otherwise it joins the manifest's
     * lines, decodes the text through the configured callback, parses the result as JSON and
     * passes it to PluginVerifier.create with the manifest and files. Failures while reading,
     * decoding or parsing are logged and give null, so callers must check the result.
     */
    public static PluginVerifier parseManifest(File manifestFile, List<File> files) throws IOException, JSONException {
        if (manifestFile == null || files == null || files.size() <= 0) {
            return null;
        }
        FileInputStream in = null;
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        String line;

        try {
            StringBuilder jInfo = new StringBuilder();
            in = new FileInputStream(manifestFile);
            inputStreamReader = new InputStreamReader(in);
            bufferedReader = new BufferedReader(inputStreamReader);
            // readLine strips line terminators, so the callback receives all lines joined with no
            // separators between them.
            while ((line = bufferedReader.readLine()) != null) {
                jInfo.append(line);
            }
            // The manifest is only accepted when a decode callback is registered and yields content
            ZeusPluginDecodeCallback decodeCallback = PluginConfigs.getInstance().getDecodeCallback();
            JSONObject jsonObject;
            if (decodeCallback != null) {
                String manifest = decodeCallback.decode(jInfo.toString());
                if (!TextUtils.isEmpty(manifest)) {
                    jsonObject = new JSONObject(manifest);
                } else {
                    ZeusLogger.w(TextDecoder.decode(new byte[]{105, 117, 43, 89, 53, 115, 71, 87, 54, 106, 74, 109, 97, 122, 88, 65, 49, 43, 51, 117, 70, 47, 65, 69, 119, 119, 61, 61, 10}, 170), TextDecoder.decode(new byte[]{86, 68, 70, 76, 70, 110, 73, 53, 84, 73, 55, 65, 43, 98, 57, 80, 97, 49, 73, 81, 57, 120, 98, 56, 76, 83, 51, 70, 116, 121, 67, 98, 109, 51, 120, 66, 88, 114, 66, 55, 51, 116, 71, 51, 53, 115, 48, 99, 116, 68, 54, 74, 77, 88, 54, 71, 107, 102, 104, 84, 120, 111, 111, 53, 51, 72, 114, 115, 50, 102, 104, 78, 51, 48, 107, 69, 10, 119, 67, 90, 43, 10}, 162));
                    return null;
                }
            } else {
                ZeusLogger.w(TextDecoder.decode(new byte[]{105, 117, 43, 89, 53, 115, 71, 87, 54, 106, 74, 109, 97, 122, 88, 65, 49, 43, 51, 117, 70, 47, 65, 69, 119, 119, 61, 61, 10}, 138), StringDecoder.decode(new byte[]{-60, -95, -37, -122, -30, -87, -36, 30, 80, 105, 47, -33, -5, -62, -128, 103, -122, 108, -67, -67, 85, 39, -80, 11, 11, -20, -47, -50, 32, -21, 78, 65, 39, 118, 93, -116, 36, -82, 25, -95, -18, 22, 1, 104, -61, 88, 22, -67, 95, -10, 119, 9, 97, -50, 15, -36, -110, 83, -83, -32}, 76));
                return null;
            }
            String tag = TextDecoder.decode(new byte[]{}, 13);

            ZeusLogger.i(tag, StringDecoder.decode(new byte[]{122, 31, 101, 56, 92, 23, 98, -96, -18, -41, -111, 97, 69, 124, 62, -39, 56, -46, 3, 3, -21, -103, 14, -75, -75, 82, 111, 112, -98, 85, -16, -1, -107, -42, -5, 40, -128, 29, -70, 2, 65, -72, -71, -125}, 223));
            PluginVerifier plugin = PluginVerifier.create(jsonObject, manifestFile, files);
            return plugin;

        } catch (Throwable e) {
            // Catching Throwable covers JSONException and runtime errors alike, so the body never
            // lets them out; only the close calls below can still throw IOException.
            ZeusLogger.w(TextDecoder.decode(new byte[]{}, 148), TextDecoder.decode(new byte[]{}, 3) + e);
        } finally {
            // Each stream that was opened is closed whether parsing succeeded or not.
            if (in != null) {
                in.close();
            }
            if (inputStreamReader != null) {
                inputStreamReader.close();
            }
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
        return null;

    }

    /**
     * Copies a verified plugin's files into the directory for its hash, or its name when it has no
     * hash, and version. It returns true on success or when that directory already has files, and
     * false otherwise. time must be an elapsedRealtime reading, because the reported duration
     * subtracts it. State 11 is posted at the start and state 12 after a successful copy.
     */
    public static boolean installPlugin(PluginVerifier plugin, long time) {
        List<File> fileList = null;
        File manifestFile = null;
        if (plugin != null) {
            fileList = plugin.getFiles();
            manifestFile = plugin.getPluginFile();
        }
        if (manifestFile == null || fileList == null || fileList.size() <= 0) {
            ZeusLogger.w(TextDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 135));
            return false;
        }
        int pluginVersion = plugin.getVersion();
        String pluginName = plugin.getName();
        ZeusPluginStateListener.postStateChange(pluginName, 11);
        PluginReporter.report(ListenerRegistry.keyPath, ListenerRegistry.ErrorCode.ERROR_30000, pluginName, pluginVersion, -1, null);
        ZeusLogger.i(TextDecoder.decode(new byte[]{}, 17), TextDecoder.decode(new byte[]{}, 98) + pluginName + TextDecoder.decode(new byte[]{}, 29) + pluginVersion);

        String realPluginName = ElementParser.getInstance().getRealPackageName(pluginName);
        // The newer-version rule applies only when a real name is recorded. For example, if the
        // latest installed version is 5, an incoming 4 or 5 is reported with ERROR_32000 and
        // refused, while 6 goes on.
        if (!TextUtils.isEmpty(realPluginName) && getLatestVersion(realPluginName) >= pluginVersion) {
            String reason = TextDecoder.decode(new byte[]{}, 131);
            PluginReporter.report(ListenerRegistry.keyFile, ListenerRegistry.ErrorCode.ERROR_32000, pluginName, pluginVersion, -1, reason);
            ZeusLogger.w(StringDecoder.decode(new byte[]{}, 42), TextDecoder.decode(new byte[]{}, 182) + reason);
            return false;
        }
        // Preferring the hash as the storage key gives builds that share a name but differ in hash
        // separate directories.
        String pName = TextUtils.isEmpty(plugin.getHash()) ? pluginName : plugin.getHash();
        // If files already exist for this key and version, copying is skipped and the result is
        // reported as success with the elapsed time.
        boolean binstall = PluginDirs.hasFile(pName, pluginVersion);
        if (binstall) {
            PluginReporter.report(ListenerRegistry.keyFile, ListenerRegistry.ErrorCode.ERROR_31000, pluginName, pluginVersion, SystemClock.elapsedRealtime() - time, StringDecoder.decode(new byte[]{}, 72));
            ZeusLogger.i(StringDecoder.decode(new byte[]{}, 149), TextDecoder.decode(new byte[]{}, 233) + pluginName + TextDecoder.decode(new byte[]{}, 59) + pluginVersion);
            return true;
        }
        try {
            ZeusLogger.i(TextDecoder.decode(new byte[]{}, 97), TextDecoder.decode(new byte[]{82, 67, 70, 98, 66, 109, 73, 112, 88, 74, 55, 81, 54, 97, 57, 102, 101, 48, 73, 65, 47, 104, 68, 55, 76, 83, 109, 78, 57, 121, 87, 67, 120, 122, 116, 74, 86, 114, 69, 122, 108, 100, 79, 104, 115, 90, 49, 70, 113, 67, 76, 81, 89, 105, 122, 68, 120, 101, 49, 74, 51, 57, 49, 113, 105, 121, 67, 112, 51, 102, 74, 82, 114, 84, 57, 121, 10, 111, 119, 119, 61, 10}, 88) + pluginName + TextDecoder.decode(new byte[]{}, 62) + pluginVersion);

            // Only files whose names end with the required suffix are copied; any other entries in
            // the list are ignored.
            for (File f : fileList) {
                if (f.getName().endsWith(TextDecoder.decode(new byte[]{}, 196))) {
                    String dst = PluginDirs.getFilePath(pName, pluginVersion, f.getName());
                    ZeusLogger.i(TextDecoder.decode(new byte[]{}, 0), TextDecoder.decode(new byte[]{}, 184) + f.getName());
                    FileUtils.copyFile(f.getAbsolutePath(), dst);
                }
            }

            // The manifest is copied only when its name has the expected ending, to the path
            // attachPluginClassLoader later reads.
            if (manifestFile.getName().endsWith(TextDecoder.decode(new byte[]{}, 102))) {
                String dst = PluginDirs.getManifestPath(pName, pluginVersion);
                ZeusLogger.i(StringDecoder.decode(new byte[]{42, 79, 56, 70, 97, 54, 74, -110, -58, -53, -107, 96, 119, 77, 78, -73, 80, -92, 99}, 238), StringDecoder.decode(new byte[]{-114, -21, -111, -52, -88, -29, -106, 84, 26, 35, 101, -107, -79, -120, -54, 52, -38, 49, -25, -29, 71, 61, -17, 72, 13, -15, -125, -111, 118, -70, 30, 88, 63, 47, 80, -51}, 125) + manifestFile.getName());
                FileUtils.copyFile(manifestFile.getAbsolutePath(), dst);
            }
            // This recheck confirms the copy produced files, so a list with no matching names is
            // not recorded as installed.
            if (!PluginDirs.hasFile(pName, pluginVersion)) {
                String reason = StringDecoder.decode(new byte[]{}, 14);
                PluginReporter.report(ListenerRegistry.keyFile, ListenerRegistry.ErrorCode.ERROR_32000, pluginName, pluginVersion, -1, reason);
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 195), TextDecoder.decode(new byte[]{}, 214) + reason);
                return false;
            }
            ZeusLogger.i(TextDecoder.decode(new byte[]{68, 71, 107, 101, 89, 69, 99, 81, 98, 76, 84, 103, 55, 98, 78, 71, 85, 87, 116, 111, 107, 88, 97, 67, 82, 81, 61, 61, 10}, 51), TextDecoder.decode(new byte[]{74, 107, 77, 53, 90, 65, 66, 76, 80, 118, 121, 121, 105, 56, 48, 57, 71, 83, 66, 105, 110, 72, 75, 90, 84, 48, 118, 118, 108, 85, 102, 103, 112, 86, 107, 114, 75, 100, 81, 86, 116, 80, 54, 78, 122, 113, 120, 104, 105, 65, 87, 56, 66, 107, 71, 52, 104, 75, 119, 74, 108, 112, 82, 117, 122, 103, 61, 61, 10}, 17) + pluginName + StringDecoder.decode(new byte[]{}, 214) + pluginVersion);
            ZeusPluginStateListener.postStateChange(pluginName, 12);
            PluginReporter.report(ListenerRegistry.keyFile, ListenerRegistry.ErrorCode.ERROR_31000, pluginName, pluginVersion, SystemClock.elapsedRealtime() - time, StringDecoder.decode(new byte[]{}, 212));
            // The installed flag is stored under pName, the same key that getLatestVersion
            // receives once the real name resolves to the hash.
            ElementParser.getInstance().setVersionInstalled(pName, pluginVersion, true);
            // With a hash, the plugin name is mapped to the hash key and the former real name is
            // kept, so later getRealPackageName lookups reach the new directory.
            if (!TextUtils.isEmpty(plugin.getHash())) {
                ElementParser.getInstance().setRealPackageName(pluginName, pName);
                ElementParser.getInstance().setPreviousPackageName(pluginName, realPluginName);
            }
            return true;
        } catch (Exception e) {
            String reason = TextDecoder.decode(new byte[]{}, 94) + e;
            PluginReporter.report(ListenerRegistry.keyFile, ListenerRegistry.ErrorCode.ERROR_32000, pluginName, pluginVersion, -1, reason);
            ZeusLogger.w(StringDecoder.decode(new byte[]{}, 144), TextDecoder.decode(new byte[]{}, 150));
            ErrorReporter.report(e);
        }
        return false;

    }

    /**
     * Each failing check appends a reason to errMsg and returns false, so errMsg must not be null;
     * any Throwable is caught and appended too. The plugin must be an installed PluginImpl whose
     * latest version has files and a manifest on disk.
     */
    public static boolean attachPluginClassLoader(Plugin plugin, StringBuilder errMsg) {
        try {
            if (plugin == null) {
                errMsg.append(StringDecoder.decode(new byte[]{}, 224));
                return false;
            }

            if (!plugin.isInstalled()) {
                errMsg.append(StringDecoder.decode(new byte[]{}, 131));
                return false;
            }

            if (!(plugin instanceof PluginImpl)) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 206));
                return false;
            }

            // Lookups on disk use the real name when one is recorded and fall back to mPkgName
            // otherwise.
            String realPkgName = ElementParser.getInstance().getRealPackageName(plugin.mPkgName);
            if (TextUtils.isEmpty(realPkgName)) {
                realPkgName = plugin.mPkgName;
            }

            int version = getLatestVersion(realPkgName);
            if (version == -1) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 212));
                return false;
            }

            File[] files = PluginDirs.listApkFiles(realPkgName, version);
            if (files == null || files.length == 0) {
                errMsg.append(StringDecoder.decode(new byte[]{}, 4));
                return false;
            }


            String manifestPath = PluginDirs.getManifestPath(realPkgName, version);
            if (TextUtils.isEmpty(manifestPath)) {
                errMsg.append(StringDecoder.decode(new byte[]{}, 243));
                return false;
            }

            File manifestFile = new File(manifestPath);
            if (!manifestFile.exists() || !manifestFile.isFile()) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 249));
                return false;
            }
            // The verifier is stored on the plugin before the null check, so a failed parse leaves
            // the plugin holding null.
            PluginVerifier pluginVerifier = parseManifest(manifestFile, Arrays.asList(files));
            ((PluginImpl) plugin).setPluginVerifier(pluginVerifier);
            if (pluginVerifier == null) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 196));
                return false;
            }

            // Verification must pass before any file path reaches a class loader.
            if (!pluginVerifier.verify()) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 168));
                return false;
            }

            StringBuilder classPath = new StringBuilder();
            // Absolute paths of regular files are joined with a separator after each one, giving
            // for files a and b the text a, separator, b, separator; the trailing separator is
            // then trimmed.
            for (File f : files) {
                if (f.isFile()) {
                    classPath.append(f.getAbsolutePath());
                    classPath.append(StringDecoder.decode(new byte[]{}, 193));
                }
            }

            String classpath = classPath.toString();
            classpath = trimTrailingSeparator(classpath);
            if (TextUtils.isEmpty(classpath)) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 209));
                return false;
            }

            // The dependency map is keyed by the plugin's own mPkgName, not the resolved name, and
            // its entry must carry the required key and a non-empty host name.
            Map<String, JSONObject> depInfoMap = PluginConfigs.getInstance().getPluginDependencies();
            if (depInfoMap == null || depInfoMap.size() == 0) {
                errMsg.append(StringDecoder.decode(new byte[]{}, 200));
                return false;
            }

            JSONObject info = depInfoMap.get(plugin.mPkgName);
            if (info == null || !info.has(StringDecoder.decode(new byte[]{}, 85))) {
                errMsg.append(StringDecoder.decode(new byte[]{}, 162));
                return false;
            }

            String hostPackageName = info.optString(TextDecoder.decode(new byte[]{}, 34));
            if (TextUtils.isEmpty(hostPackageName)) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 227));
                return false;
            }

            // The host plugin must already be available from Zeus.getPlugin, or the attach is
            // refused with the host name in errMsg.
            Plugin host = Zeus.getPlugin(hostPackageName);
            if (host == null) {
                errMsg.append(TextDecoder.decode(new byte[]{}, 133));
                errMsg.append(hostPackageName);
                return false;
            }

            // On newer SDK levels the class path is added to the host's loader through
            // PluginClassUtils, and that call's result is returned. errMsg gets the class path
            // even when this succeeds.
            if (VersionUtils.isHighSdkVersion()) {
                errMsg.append(StringDecoder.decode(new byte[]{}, 6) + classpath);
                return PluginClassUtils.attachClassLoader(host.mClassLoader, classpath);
            } else {
                if (host.mClassLoader != null) {
                    // On older levels a new PluginClassLoader is built over the class path, with
                    // its other arguments null, and handed to the host's loader as a one-element
                    // list. This needs the host loader to exist.
                    ArrayList<ClassLoader> otherLoaders = new ArrayList<ClassLoader>(1);
                    otherLoaders.add(new PluginClassLoader(classpath, null, null, null));
                    errMsg.append(StringDecoder.decode(new byte[]{}, 210));
                    errMsg.append(classpath);
                    host.mClassLoader.setOtherPluginClassLoader(otherLoaders);
                    return true;
                } else {
                    errMsg.append(StringDecoder.decode(new byte[]{}, 20));
                    return false;
                }
            }

        } catch (Throwable e) {
            errMsg.append(TextDecoder.decode(new byte[]{}, 30)).append(e);
        }
        return false;
    }
}
