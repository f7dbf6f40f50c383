/*
 * Holds two lazily created video caches that share one root directory, chosen from the storage
 * index in settings on first use. Type 1 gets a file cache and any other type a disk cache. The
 * root path and the two sub-paths are computed once and kept in static fields. getAllCacheDirs
 * instead builds both storage roots and lists the sub-directories of each.
 */
package com.bytedance.sdk.openadsdk.platform;

import android.content.Context;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.cache.IVideoCache;
import com.bykv.vk.openvk.component.video.impl.cache.file.DiskVideoCache;
import com.bytedance.sdk.component.cache.VideoFileCache;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.StorageUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;

import java.io.File;

import app.util.strings.codec.core.StringDecoder;

public class VideoCache {
   private static String secondSubPath;
   /**
    * Volatile for the double-checked creation in getPrimaryCache; the same pattern guards
    * secondaryCache.
    */
   public static volatile IVideoCache primaryCache;
   private static String firstSubPath;
   public static volatile IVideoCache secondaryCache;
   /**
    * Public and writable; once it is non-empty, getRootPath returns it without reading settings
    * again.
    */
   public static String rootPath;
   /**
    * Stays 1 until getRootPath first reads the index from settings.
    */
   private static int storageMode = 1;

   public static String getFirstSubPath() {
      if (firstSubPath == null) {
         firstSubPath = resolvePath(StringDecoder.decode(new byte[]{}, 66));
      }

      return firstSubPath;
   }

   private static IVideoCache getPrimaryCache() {
      if (primaryCache == null) {
         synchronized (VideoCache.class) {
            if (primaryCache == null) {
               // Root setup and init run inside the lock, so no second instance is created by a
               // racing thread.
               primaryCache = new VideoFileCache();
               primaryCache.setRootDir(getRootPath());
               primaryCache.init();
            }
         }
      }

      return primaryCache;
   }

   public static long[] getCacheSizes() {
      return new long[]{};
   }

   public static int getStorageMode() {
      return storageMode;
   }

   // 按存储模式创建缓存根目录，同名文件会被删除
   private static String createRootDir(int type) {
      Context context = AppContextHolder.getContext();
      File rootDir;
      // Mode 1 picks the primary storage location; every other value, including 0, picks the
      // secondary one.
      if (type == 1) {
         LogUtils.debug(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 222));
         rootDir = StorageUtils.getPrimaryDir(context, ProcessUtils.getProcessName(), com.strings.text.codec.StringDecoder.decode(new byte[]{}, 103));
      } else {
         LogUtils.debug(com.strings.text.codec.StringDecoder.decode(new byte[]{}, 178), com.strings.text.codec.StringDecoder.decode(new byte[]{}, 234));
         rootDir = StorageUtils.getSecondaryDir(context, ProcessUtils.getProcessName(), com.strings.text.codec.StringDecoder.decode(new byte[]{}, 15));
      }

      // A plain file at the directory path would block mkdirs, so it is deleted first.
      if (rootDir.isFile()) {
         rootDir.delete();
      }

      if (!rootDir.exists()) {
         rootDir.mkdirs();
      }

      return rootDir.getAbsolutePath();
   }

   private static IVideoCache getSecondaryCache() {
      if (secondaryCache == null) {
         synchronized (VideoCache.class) {
            if (secondaryCache == null) {
               secondaryCache = new DiskVideoCache();
               secondaryCache.setRootDir(getRootPath());
               secondaryCache.init();
            }
         }
      }

      return secondaryCache;
   }

   private static String getRootPath() {
      // An empty string counts as unset, so a blank rootPath causes a fresh settings read and
      // directory creation.
      if (!TextUtils.isEmpty(rootPath)) {
         return rootPath;
      } else {
         // Stored so that getStorageMode reports the mode that actually built the root.
         storageMode = AppContextHolder.getSettings().getStorageIndex();
         return rootPath = createRootDir(storageMode);
      }
   }

   public static IVideoCache getCache(int type) {
      // Example: getCache(1) returns the VideoFileCache, while getCache(0) or getCache(2) returns
      // the DiskVideoCache; both use the same root.
      return type != 1 ? getSecondaryCache() : getPrimaryCache();
   }

   public static String getSecondSubPath() {
      if (secondSubPath == null) {
         secondSubPath = resolvePath(StringDecoder.decode(new byte[]{}, 4));
      }

      return secondSubPath;
   }

   public static String buildDefaultPath() {
      StringBuilder sb = new StringBuilder();

      sb.append(getRootPath());
      sb.append(File.separator);

      return app.util.text.helper.MiscHelper.appendDecodedOnlyResult(new byte[]{}, 139, sb);
   }

   public static String resolvePath(String key) {
      // Calling this also fixes the root path and storage mode if they are not set yet.
      String prefix = getRootPath();

      return app.util.text.helper.MiscHelper.appendTwoStrings(new StringBuilder().append(prefix), File.separator, key);
   }

   public static String[] getAllCacheDirs() {
      // Both roots are created on disk on every call, whatever the configured mode; the temporary
      // caches are never initialised, and only their directory getters are used.
      String firstRoot = createRootDir(1);
      VideoFileCache firstCache = new VideoFileCache();
      firstCache.setRootDir(firstRoot);
      String secondRoot = createRootDir(0);
      VideoFileCache secondCache = new VideoFileCache();
      secondCache.setRootDir(secondRoot);
      return new String[]{firstCache.getSegmentDir(), firstCache.getPreloadDir(), firstCache.getTaskDir(), firstCache.getFileDir(),
            secondCache.getSegmentDir(), secondCache.getPreloadDir(), secondCache.getTaskDir(), secondCache.getFileDir()};
   }
}
