/*
 * Keeps the SDK's plugin files in app-private directories: it writes streams and text to files,
 * reads text back, moves files, deletes directory trees and clears older plugin directories.
 * checkPluginVersion compares the SDK version stored in a file with the running one; on a mismatch
 * it rewrites the file and calls cleanLegacyPlugins. moveFile tries a rename first and falls back
 * to copying through writeStreamToFile. Both directory names are computed once, when the class
 * loads, from ProcessNameHelper.appendProcessSuffix, so the process name must be cached before
 * this class is first used or the names get no per-process suffix.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.strings.runtime.codec.StringDecoder;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import obfuscator.strings.support.cipher.impl.StringCipher;

public class PluginFileManager {
  /**
   * Static initializer: the suffix reflects whatever ProcessNameHelper.cachedProcessName holds at
   * class-load time and never changes afterwards.
   */
  public static String pluginDirName = ProcessNameHelper
      .appendProcessSuffix(StringDecoder.decode(new byte[] {}, 59));
  public static String legacyDirName = ProcessNameHelper
      .appendProcessSuffix(StringDecoder.decode(new byte[] {}, 56));

  /**
   * Returns false for null arguments or when the parent directory cannot be created; any error
   * while copying is logged and rethrown rather than turned into false.
   */
  public static boolean writeStreamToFile(InputStream is, File file) throws Throwable {
    if ((is == null) || (file == null)) {
      return false;
    }
    FileOutputStream fos = null;
    try {
      File parent = file.getParentFile();
      if ((parent != null) && (!parent.exists()) && (!parent.mkdirs())) {
        GDTLogger
            .e(StringCipher.decipher(new byte[] {},
                149) + parent.getAbsolutePath());
        return false;
      }
      // Ensure the file is writable before overwriting
      if (!file.canWrite()) {
        file.setWritable(true);
      }
      fos = new FileOutputStream(file);
      byte[] buffer = new byte[16384];
      int n;
      // A read that returns 0 ends the copy as well as the end-of-stream value -1.
      while ((n = is.read(buffer)) > 0) {
        fos.write(buffer, 0, n);
      }
      return true;
    } catch (Throwable e) {
      GDTLogger.e(StringDecoder.decode(new byte[] {}, 47), e);
      throw e;
    } finally {
      // The caller's stream is closed here too, so callers must not reuse it; moveFile relies on
      // this to close the FileInputStream it opens.
      closeQuietly(is); // given param
      closeQuietly(fos);
    }
  }

  public static void closeQuietly(Closeable c) {
    if (c != null) {
      try {
        c.close();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * A missing version file reads as null, which never equals the current version, so the first run
   * always writes the file and triggers the cleanup; all errors are only logged as warnings.
   */
  public static void checkPluginVersion(Context context) {
    try {
      File pluginDir = context.getDir(pluginDirName, Context.MODE_PRIVATE);
      // 获取当前插件版本
      File curVersion = new File(
          pluginDir, StringCipher.decipher(new byte[] {}, 166));
      String versionStr = readTextFromFile(curVersion);
      String version = SDKStatus.getSDKVersion();
      if (!TextUtils.equals(versionStr, version)) {
        writeTextToFile(SDKStatus.getSDKVersion(), curVersion);
        cleanLegacyPlugins(context);
      }
    } catch (Throwable e) {
      GDTLogger.w(e.getMessage(), e);
    }
  }

  /**
   * Marks the file read-only only when both the device and the app's target SDK are 34 or higher;
   * otherwise, or with a null context, it leaves the file alone and reports true.
   */
  public static boolean makeReadOnlyIfNeeded(File file, Context context) {
    if (Build.VERSION.SDK_INT >= 34 && context != null &&
        context.getApplicationInfo() != null &&
        context.getApplicationInfo().targetSdkVersion >= 34) {
      return file.setReadOnly();
    }
    return true;
  }

  public static File getVersionFile(Context applicationContext) {
    File pluginDirVersion = applicationContext.getDir(pluginDirName, Context.MODE_PRIVATE);
    return new File(
        pluginDirVersion, StringCipher.decipher(new byte[] {}, 147));
  }

  public static File getPluginFile(Context applicationContext) {
    File pluginDir = applicationContext.getDir(pluginDirName, Context.MODE_PRIVATE);
    return new File(
        pluginDir, StringCipher.decipher(new byte[] {}, 253));
  }

  /**
   * Deletes children depth-first; with deleteSelf false the directory is emptied but kept.
   * Individual delete failures are ignored, and a null or non-directory argument does nothing.
   */
  public static void deleteRecursively(File dir, boolean deleteSelf) {
    if (dir == null || !dir.isDirectory()) {
      return;
    }
    File[] children = dir.listFiles();
    if (children == null) {
      return;
    }
    for (File child : children) {
      if (child.isDirectory()) {
        deleteRecursively(child, true);
      } else {
        child.delete();
      }
    }
    if (deleteSelf) {
      dir.delete();
    }
  }

  /**
   * Empties the legacy plugin directory and a second directory under the plugin
   * directory, unless a flag file exists in the plugin directory.
   */
  public static void cleanLegacyPlugins(Context context) {
    try {
      File pluginDir = context.getDir(pluginDirName, Context.MODE_PRIVATE);
      // Skip the cleanup while the flag file is present
      File androidXFlag = new File(
          pluginDir, StringCipher.decipher(new byte[] {}, 175));
      if (androidXFlag.exists()) {
        return;
      }
      deleteRecursively(context.getDir(legacyDirName, Context.MODE_PRIVATE), false);
      deleteRecursively(new File(pluginDir, StringCipher.decipher(new byte[] {}, 81)),
          false);
    } catch (Throwable e) {
      GDTLogger.w(e.getMessage(), e);
    }
  }

  public static void writeTextToFile(String text, File file) throws IOException {
    if (file == null) {
      throw new IOException(StringDecoder.decode(new byte[] {}, 203));
    }
    File parent = file.getParentFile();
    if (parent != null && !parent.exists()) {
      // The result of mkdirs is not checked here; a failure shows up as an IOException from the
      // FileOutputStream below.
      parent.mkdirs();
    }
    OutputStreamWriter writer = null;
    try {
      writer = new OutputStreamWriter(new FileOutputStream(file), StringDecoder.decode(new byte[] {}, 94));
      writer.write(text);
    } finally {
      closeQuietly(writer);
    }
  }

  /**
   * Returns null when the file is absent. Lines are joined without separators, so a file holding
   * "1.0" plus a trailing newline reads back as "1.0", which keeps the version comparison exact.
   */
  public static String readTextFromFile(File file) throws IOException {
    String text = null;
    BufferedReader reader = null;
    if (file == null || !file.exists()) {
      return text;
    }
    try {
      reader = new BufferedReader(
          new InputStreamReader(new FileInputStream(file), StringDecoder.decode(new byte[] {}, 60)));
      String line;
      StringBuilder result = new StringBuilder();
      while ((line = reader.readLine()) != null) {
        result.append(line);
      }
      text = result.toString();
      return text;
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (Exception ignore) {
        }
      }
    }
  }

  public static boolean moveFile(File from, File to, Context context, boolean setToReadOnly) {
    if (from == null || to == null || !from.exists()) {
      return false;
    }
    // A rename is tried first because it avoids copying; it can fail, for example across
    // filesystems, and then the copy path runs.
    if (from.renameTo(to)) {
      if (setToReadOnly) {
        return makeReadOnlyIfNeeded(to, context);
      }
      return true;
    }
    try {
      // writeStreamToFile closes this stream; any exception it throws turns into a false result.
      boolean success = writeStreamToFile(new FileInputStream(from), to); // copies
      if (setToReadOnly) {
        return success && makeReadOnlyIfNeeded(to, context);
      }
      return success;
    } catch (Throwable ignore) {
      return false;
    }
  }
}
