/*
 * Holds the record of one preloaded resource, read from JSON by the constructor and written back
 * by toJson so that PreloadCache can save its list. The file helpers resolve the name against a
 * directory the caller passes in. They act only when the file's canonical path stays inside that
 * directory.
 */
package com.bytedance.sdk.openadsdk.preload;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.File;
import java.io.IOException;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONObject;

public class CacheEntry {

  private long size;
  private long lastAccess;
  // 预加载缓存结束时间
  private long expireTime;
  // 资源地址
  private String url;
  private String fileName;

  /**
   * optLong returns 0 for a missing key, so an entry with no stored expiry time counts as expired
   * at once.
   */
  public CacheEntry(JSONObject obj) {
    size = obj.optLong(OO.oo0oOoOO(new byte[]{}, 198));
    url = obj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 37));
    fileName = obj.optString(oo0oOoOO.oo0oOoOO(new byte[]{}, 179));
    lastAccess = obj.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 168));
    expireTime = obj.optLong(OO.oo0oOoOO(new byte[]{}, 74));
  }

  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
    try {
      obj.put(OO.oo0oOoOO(new byte[]{}, 240), size);
      obj.put(OO.oo0oOoOO(new byte[]{}, 49), url);
      obj.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 242), fileName);
      obj.put(OO.oo0oOoOO(new byte[]{}, 36), lastAccess);
      obj.put(OO.oo0oOoOO(new byte[]{}, 18), expireTime);
    }
    catch (Exception err) {
      LogUtils.e(OO.oo0oOoOO(new byte[]{}, 131), err.getMessage());
    }
    return obj;
  }

  public long getLastAccess() {
    return lastAccess;
  }

  public boolean isExpired() {
    long now = System.currentTimeMillis();
    return now >= expireTime;
  }

  public String getFileName() {
    return fileName;
  }

  public String getUrl() {
    return url;
  }

  private static boolean isInsideDir(String dir, File file) {
    try {
      // Resolving "dir/." and adding a trailing separator means "../x" under "/c" becomes "/x" and
      // fails the "/c/" prefix test, and a sibling such as "/cc" cannot pass as inside "/c".
      String basePath = new File(dir, ".").getCanonicalPath();
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
    } catch (IOException e) {
      return false;
    }
  }

  public boolean deleteFile(String dir) {
    File file = new File(dir, fileName);
    if (!isInsideDir(dir, file)) {
      return false;
    }
    if (file.exists()) {
      try {
        return file.delete();
      }
      catch (Exception err) {
        // Do nothing
      }
    }
    return false;
  }

  /**
   * Returns the current time when the file is missing or outside dir, so such an entry sorts as
   * newly modified.
   */
  public long getLastModified(String dir) {
    File file = new File(dir, fileName);
    if (isInsideDir(dir, file) && file.exists()) {
      return file.lastModified();
    } else {
      return System.currentTimeMillis();
    }
  }
}
