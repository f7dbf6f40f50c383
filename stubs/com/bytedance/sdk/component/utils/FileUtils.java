// Stand-in for the missing part of the ad SDK: file helpers (deletes a file or a folder with its contents).
package com.bytedance.sdk.component.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static void delete(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
