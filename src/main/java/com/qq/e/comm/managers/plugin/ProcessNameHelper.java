/*
 * Caches the current process's name and uses it to give directory names a per-process suffix.
 * getProcessName fills the cache, and appendProcessSuffix only reads it. Both are synchronized on
 * the class. Until a name has been cached, appendProcessSuffix returns its input unchanged.
 */
package com.qq.e.comm.managers.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.strings.runtime.codec.StringDecoder;

import java.util.Iterator;
import java.util.List;

import obfuscator.strings.support.cipher.impl.StringCipher;

public final class ProcessNameHelper {
  public static volatile String cachedProcessName;

  /**
   * Builds dirName, then a separator unless the process name ends with the marker, then a digest
   * of the process name. Null or empty input is returned as is.
   */
  public static synchronized String appendProcessSuffix(String dirName) {
    if (TextUtils.isEmpty(dirName)) {
      return dirName;
    }
    String pn = cachedProcessName;
    if (TextUtils.isEmpty(pn)) {
      return dirName;
    }
    boolean endsWithMarker = pn.endsWith(StringCipher.decipher(new byte[] {}, 235));
    return new StringBuilder()
        .append(dirName)
        .append(endsWithMarker ? "" : StringDecoder.decode(new byte[] {95}, 0))
        .append(FileDigests.stringDigest(pn))
        .toString();
  }

  /**
   * Get the process name for the current process
   *
   * @param context android context
   * @return On API 28+, get the process name using Application.getProcessName().
   *         Before that, return the process name corresponding to the process
   *         pid from ActivityManager.
   *         If that failed, return null.
   */
  public static synchronized String getProcessName(Context context) {
    if (!TextUtils.isEmpty(cachedProcessName)) {
      return cachedProcessName;
    }

    // From API 28 the name comes directly from the platform and is cached as returned.
    if (Build.VERSION.SDK_INT >= 28) {
      cachedProcessName = Application.getProcessName();
      return cachedProcessName;
    }
    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) context.getSystemService(StringCipher.decipher(new byte[] {}, 215));
    // Before API 28, the running processes are scanned for this pid, and an entry that throws is
    // skipped. When nothing matches, null is returned and nothing is cached, so the next call
    // scans again.
    List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
    if (procInfos != null) {
      Iterator<ActivityManager.RunningAppProcessInfo> iterator = procInfos.iterator();
      while (iterator.hasNext()) {
        try {
          ActivityManager.RunningAppProcessInfo procInfo = iterator.next();
          if (procInfo.pid == pid) {
            cachedProcessName = procInfo.processName;
            return cachedProcessName;
          }
        } catch (Exception ignore) {
        }
      }
    }

    return null;
  }
}
