/*
 * Implements the DexOptimizer.EntryFilter check for one plugin entry. It resolves the plugin's
 * directories from the file name and version, then builds an output path and a final path under
 * the plugin path. It runs an external command through CommandRunner to write output at the first
 * path. When the command succeeds, the output and its companion file are renamed to their final
 * names. The result is true only if the final file exists and passes ElfParser's check; a failed
 * command or a thrown exception gives false.
 */
package com.bytedance.pangle.dexopt;

import android.os.Build;

import androidx.annotation.NonNull;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.PluginDirs;
import com.codec.text.table.StringTable;

import java.io.File;

import app.util.strings.encoding.impl.StringDecoder;
import app.util.text.helper.MiscHelper;

public class PluginFileInstaller implements DexOptimizer.EntryFilter {
    @Override
    public boolean shouldRemove(String file, int version) {
        String apkPath = PluginDirs.getSoDir(file, version);
        ZeusLogger.d(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 161)
                + apkPath);
        String odexPath = PluginDirs.getPluginPath(file, version);
        // The output path is the plugin path, a separator, a decoded fixed part, then the name
        // normalizeName makes from the so-directory path.
        StringBuilder oatBuilder = MiscHelper.newBuilder(odexPath).append(File.separator)
                .append(StringTable.decode(new byte[]{}, 107))
                .append(PluginInstallPaths.normalizeName(apkPath));
        String oatFile = oatBuilder.toString();
        // The final path joins the plugin path and the name that convertFileName makes from the
        // same so-directory path.
        String odexFile = MiscHelper.buildTwoStrings(odexPath, File.separator).append(PluginInstallPaths.convertFileName(apkPath)).toString();
        if (isCopyable(apkPath, oatFile)) {
            moveFiles(oatFile, odexFile);
            boolean result = PluginInstallPaths.allFilesValid(odexFile);
            ZeusLogger.i(StringTable.decode(new byte[]{}, 2), StringTable.decode(new byte[]{}, 71) + result);
            return result;
        }
        return false;
    }

    private static boolean isCopyable(@NonNull String apkPath, @NonNull String target) {
        try {
            // Secondary mode adds its own mode argument. Any exception from building or running
            // the command becomes false, so shouldRemove skips the rename and validity check.
            String[] args = PluginInstallPaths.buildArgs(apkPath, target, PluginInstallPaths.MODE_SECONDARY);
            return CommandRunner.runCommand(args);
        } catch (Exception e) {
            return false;
        }
    }

    // Renames the output file and its companion file (same path, different marker) to their final names.
    private void moveFiles(String oatPath, String odexPath) {
        File oatFile = new File(oatPath);
        if (oatFile.exists()) {
            oatFile.renameTo(new File(odexPath));
        }
        String marker;
        // The marker that is swapped out to find the companion file depends on whether the device
        // is at API 26 or newer.
        if (Build.VERSION.SDK_INT >= 26) {
            marker = StringDecoder.decode(new byte[]{}, 128);
        } else {
            marker = StringTable.decode(new byte[]{}, 144);
        }
        File artFile = new File(oatPath.replace(marker, StringTable.decode(new byte[]{}, 147)));
        if (artFile.exists()) {
            // The companion's target is the final path with the same marker replaced by a
            // different decoded ending.
            File targetFile = new File(odexPath.replace(marker, StringDecoder.decode(new byte[]{}, 219)));
            artFile.renameTo(targetFile);
        }
    }
}
