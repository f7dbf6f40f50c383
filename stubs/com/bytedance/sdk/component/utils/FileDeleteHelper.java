// Stand-in for the ad SDK's file helper (not served): deletes a file or a directory with its contents, and lists a directory's files.
package com.bytedance.sdk.component.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileDeleteHelper {
    public static void deleteFilites(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFilites(child);
            }
        }
        file.delete();
    }

    public static List<File> listFiles(File directory) {
        File[] files = directory == null ? null : directory.listFiles();
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
