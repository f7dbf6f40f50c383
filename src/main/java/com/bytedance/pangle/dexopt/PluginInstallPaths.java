/*
 * Static helpers that build the argument list for a command run through CommandRunner and derive
 * the file names that command reads and writes. buildArgs puts together fixed decoded arguments, a
 * runtime-name argument, one mode-specific argument and the input and output paths. isVerified
 * runs it in primary mode, while PluginFileInstaller uses secondary mode. normalizeName and
 * convertFileName map a source path to an output name whose ending depends on its suffix and on
 * whether the API level is at least 26. allFilesValid and allEntriesExist check results on disk
 * and stop at the first miss.
 */
package com.bytedance.pangle.dexopt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.bytedance.pangle.util.MethodUtils;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.codec.text.table.StringTable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.util.strings.encoding.impl.StringDecoder;
import app.util.text.helper.MiscHelper;

public class PluginInstallPaths {
    /**
     * Mode values compared in buildArgs; any other value adds no mode argument.
     */
    public static int MODE_SECONDARY = 2;
    public static int MODE_PRIMARY = 1;

    public static String[] buildArgs(String pluginDir, String targetDir, int mode) {
        List<String> commands = new ArrayList();
        commands.add(StringDecoder.decode(new byte[]{}, 3));
        commands.add(StringTable.decode(new byte[]{}, 59));
        commands.add(StringTable.decode(new byte[]{}, 67));
        commands.add(StringTable.decode(new byte[]{}, 146));
        commands.add(StringDecoder.decode(new byte[]{}, 253));
        // If reflection fails, getRuntimeName returns null, and StringBuilder then appends the
        // text "null" to this argument.
        commands.add(new StringBuilder().append(StringTable.decode(new byte[]{}, 186)).append(getRuntimeName()).toString());
        if (mode == MODE_PRIMARY) {
            // Primary mode picks between two arguments depending on VersionUtils.isNewApi.
            if (VersionUtils.isNewApi()) {
                commands.add(StringDecoder.decode(new byte[]{}, 122));
            } else {
                commands.add(StringDecoder.decode(new byte[]{}, 11));
            }
        } else if (mode == MODE_SECONDARY) {
            commands.add(StringTable.decode(new byte[]{}, 62));
        }
        // Input and output paths always come last, each prefixed by its own decoded option text.
        commands.add(StringDecoder.decode(new byte[]{}, 251) + pluginDir);
        commands.add(StringDecoder.decode(new byte[]{}, 43) + targetDir);
        return commands.toArray(new String[commands.size()]);
    }

    public static String getRuntimeName() {
        String runtimeName = null;
        try {
            // Loads a class by a decoded name and calls a decoded no-argument static method
            // through MethodUtils. A non-String result fails the cast, and that exception is
            // caught and reported like any other.
            runtimeName = (String) MethodUtils.invokeStaticMethod(Class.forName(StringDecoder.decode(new byte[]{}, 146)), StringTable.decode(new byte[]{}, 92));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return runtimeName;
    }

    public static String normalizeName(String filePath) {
        // When the separator is absent, lastIndexOf returns -1 and substring(-1) throws
        // StringIndexOutOfBoundsException.
        String suffix = filePath.substring(filePath.lastIndexOf(StringTable.decode(new byte[]{}, 223)));
        String item;
        if (Build.VERSION.SDK_INT >= 26) {
            item = StringDecoder.decode(new byte[]{}, 130);
        } else {
            item = StringTable.decode(new byte[]{}, 58);
        }
        // There are three outcomes. One suffix is returned by itself. Two other suffixes are
        // replaced wholly by the API-dependent ending. Any other suffix keeps the full path and
        // gets that ending appended.
        if (StringTable.decode(new byte[]{}, 201).equals(suffix)) {
            return suffix;
        }
        if (!StringTable.decode(new byte[]{}, 67).equals(suffix) && !StringTable.decode(new byte[]{}, 39).equals(suffix)) {
            return MiscHelper.concatTwo(filePath, item);
        }
        return item;
    }

    public static String convertFileName(String originName) {
        // Takes the name after the last separator. The +1 turns -1 into 0, so a path without a
        // separator is used whole.
        String fileName = originName.substring(originName.lastIndexOf(StringDecoder.decode(new byte[]{}, 4)) + 1);
        String suffix = fileName.substring(fileName.lastIndexOf(StringDecoder.decode(new byte[]{}, 25)));
        String replacement;
        if (Build.VERSION.SDK_INT >= 26) {
            replacement = StringDecoder.decode(new byte[]{}, 140);
        } else {
            replacement = StringDecoder.decode(new byte[]{}, 27);
        }
        // One suffix leaves the name unchanged. Two other suffixes are swapped for the
        // API-dependent ending; replace changes every occurrence, not only the trailing one. Any
        // other suffix gets the ending appended.
        if(!StringDecoder.decode(new byte[]{}, 253).equals(suffix)) {
            if( !StringTable.decode(new byte[]{}, 53).equals(suffix) && !StringTable.decode(new byte[]{}, 218).equals(suffix)) {
                fileName = MiscHelper.concatTwo(fileName, replacement);
            } else {
                fileName = fileName.replace(suffix, replacement);
            }
        }
        return fileName;
    }

    public static SharedPreferences getSharedPrefs(Context context) {
        // Uses the application context so the preferences don't depend on the caller's context;
        // mode 0 is Context.MODE_PRIVATE.
        return SharedPrefsUtils.getSharedPreferences(context.getApplicationContext(), StringDecoder.decode(new byte[]{}, 250), 0);
    }

    public static boolean isVerified(String apkPath, String targetPath) {
        return CommandRunner.runCommand(buildArgs(apkPath, targetPath, MODE_PRIMARY));
    }

    /**
     * Passing no paths returns true.
     */
    public static boolean allFilesValid(String... path) {
        for (String filePath : path) {
            File file = new File(filePath);
            if (!file.exists() || !ElfParser.isValidElf(file)) {
                return false;
            }
        }
        return true;
    }

    public static boolean allEntriesExist(String soDir, String... fileNames) {
        for (String fileName : fileNames) {
            // Each name goes through convertFileName before it is joined to soDir, so this looks
            // for output names, not source names. Passing no names returns true.
            String filePath = MiscHelper.newBuilder(soDir).append(File.separator).append(convertFileName(fileName)).toString();
            if (!MiscHelper.fileExists(filePath)) {
                return false;
            }
        }
        return true;
    }

}
