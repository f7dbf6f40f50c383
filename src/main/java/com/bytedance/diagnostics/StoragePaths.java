package com.bytedance.diagnostics;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.obfuscation.codec.strings.StringDecoder;

import java.io.File;

import obfuscation.runtime.codec.strings.table.StringCipher;

/**
 * Get application storage directory paths.
 */
public class StoragePaths {

    /**
     * Get storage base directory.
     * @param context application context
     * @return base directory path
     */
    @SuppressLint({"SdCardPath"})
    private static String getBaseDir(@NonNull Context context) {
        try {
            String d = null;

            if (PluginFileProvider.getFilesDir(context) != null) {
                d = PluginFileProvider.getFilesDir(context).getPath();

            } else {
                // Fallback to a directory built from the package name
                String internalPath = new StringBuilder(StringDecoder.decode(new byte[] {},23)).append(context.getPackageName()).append(StringCipher.decode(new byte[] {},74)).toString();
                File file = PluginFileProvider.getDir(context, internalPath, 0);
                if (file != null) {
                    d = file.getPath();
                }
            }

            if (d != null) {
                return d;
            }

        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }

        return StringCipher.decode(new byte[] {},157);
    }

    /**
     * Get primary directory under the base directory.
     * @param context application context
     * @return primary directory
     */
    public static File getPrimaryDir(@NonNull Context context) {
        return new File(getBaseDir(context), StringCipher.decode(new byte[] {},134));
    }

    /**
     * Get secondary directory under the base directory.
     * @param context application context
     * @return secondary directory
     */
    public static File getSecondaryDir(@NonNull Context context) {
        return new File(getBaseDir(context), StringDecoder.decode(new byte[] {},195));
    }

    /**
     * Generate temporary file name from the current nano time.
     * @return unique temp file name
     */
    public static String generateTempName() {
        return String.format(StringCipher.decode(new byte[] {},147), String.valueOf(System.nanoTime()));
    }

    /**
     * Generate unique ID from the current nano time.
     * @return unique ID
     */
    public static String generateUniqueId() {
        return String.format(StringDecoder.decode(new byte[] {},51), String.valueOf(System.nanoTime()));
    }
}
