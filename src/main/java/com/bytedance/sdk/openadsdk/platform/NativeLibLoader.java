/*
 * Loads a named native library by trying up to three routes in order. The first is a reflective
 * Runtime call with this class's own class loader, used only while the plugin library directory
 * exists. The second is the standard System.loadLibrary. The last is a fallback that loads an
 * already-extracted file, or extracts it from an archive in the app's native library directory.
 * Failures in the fallback stages are reported as error events with the library name and a detail
 * string unless the app is debuggable. Static fields cache the reflected method, the debuggable
 * result and whether reflection is still worth trying.
 */
package com.bytedance.sdk.openadsdk.platform;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.bytedance.sdk.component.cache.digest.IoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.abi.AbiDetector;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;

import dalvik.system.BaseDexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.strings.codec.core.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JNI 库加载器
 */
public class NativeLibLoader {
   /**
    * Looked up on the first reflective load and reused by later calls.
    */
   private static Method loadLibraryMethod;
   private static Boolean debuggableCache;
   /**
    * Set by the static initializer from whether the plugin library directory exists, and cleared
    * after any reflective failure so later loads go straight to System.loadLibrary.
    */
   private static boolean libraryAvailable;

   /**
    * 通过反射调用 Runtime 的方法，从类加载器中加载库
    *
    * @param libName 库名称
    * @return 是否成功
    */
   private static boolean loadLibraryReflectively(String libName) {
      try {
         if (loadLibraryMethod == null) {
            loadLibraryMethod = Runtime.class.getDeclaredMethod(
                    com.strings.text.codec.StringDecoder.decode(new byte[]{}, 136),
                    String.class,
                    ClassLoader.class);
            loadLibraryMethod.setAccessible(true);
         }

         // The cast assumes a BaseDexClassLoader; any other loader throws ClassCastException,
         // which the catch below turns into a reported failure.
         BaseDexClassLoader cl = (BaseDexClassLoader) NativeLibLoader.class.getClassLoader();
         if (loadLibraryMethod != null && cl != null) {
            // findLibrary resolves the name against this loader's own native library paths rather
            // than the default search.
            String path = cl.findLibrary(libName);
            // Locked on the class so two threads never run the reflective load at the same time.
            synchronized (NativeLibLoader.class) {
               loadLibraryMethod.invoke(null, path, cl);
            }
            return true;
         }
      } catch (Throwable e) {
         libraryAvailable = false;
         JSONObject details = new JSONObject();
         try {
            details.putOpt(com.strings.text.codec.StringDecoder.decode(new byte[]{}, 221), libName);
            details.putOpt(StringDecoder.decode(new byte[]{}, 176),
                     com.strings.text.codec.StringDecoder.decode(new byte[]{}, 167));
         } catch (JSONException ignored) {
         }
         EventReporter.getInstance()
                 .reportErrorDetail(StringDecoder.decode(new byte[]{}, 127), details, e);
      }
      return false;
   }

   /**
    * 获取插件目录下的库目录
    *
    * @return 目录 File 对象
    */
   public static File getLibraryDir() {
      Context context = AppContextHolder.getContext();
      File pluginDir = PluginFileProvider.getPluginDir(context);

      return new File(pluginDir, StringDecoder.decode(new byte[]{}, 138));
   }

   /**
    * 加载库的主入口
    *
    * @param libName 库名称
    */
   public static void loadLibrary(String libName) {
      // A reflective failure returns false instead of throwing, so control falls to
      // System.loadLibrary; only a throw from that call reaches the fallback.
      try {
         // 库目录存在时优先使用反射加载
         if (libraryAvailable && loadLibraryReflectively(libName)) {
            return;
         }

         // 普通加载
         System.loadLibrary(libName);
      } catch (Throwable e) {
         // 尝试兜底加载
         tryLoadFallback(libName, e);
      }
   }

   /**
    * 兜底加载方式
    *
    * 先加载已解出的库文件，否则从压缩包中解出后再加载
    */
   private static boolean tryLoadFallback(String libName, Throwable e) {
      Context context = AppContextHolder.getContext();
      String libDir = SdkVersion.getNativeLibDir(context);
      // The file name is the library name with decoded text added before and after it.
      StringBuilder nameBuilder = new StringBuilder(com.strings.text.codec.StringDecoder.decode(new byte[]{}, 45)).append(libName);
      String libFileName = app.util.text.helper.MiscHelper.appendDecodedOnlyResult(new byte[]{}, 86, nameBuilder);
      File libFile = new File(libDir, StringDecoder.decode(new byte[]{}, 93).concat(String.valueOf(libFileName)));

      // 检查已解出的库文件
      if (libFile.exists() && libFile.length() > 0) {
         return loadLibraryFile(libName, libFile.getAbsolutePath());
      }

      // 尝试从压缩包中解出
      File internalLibFile = new File(libDir, StringDecoder.decode(new byte[]{}, 58));
      if (internalLibFile.exists() && internalLibFile.length() > 0) {
         // Extraction errors are only logged, so success is judged by the size check on the
         // expected file that follows.
         extractLibrary(internalLibFile, libFile, libFileName);

         File destLibFile = new File(libDir, StringDecoder.decode(new byte[]{}, 121).concat(String.valueOf(libFileName)));
         if (destLibFile.exists() && destLibFile.length() > 0) {
            try {
               // With the file in place the standard load is tried again; if that still throws,
               // the absolute path is loaded directly.
               System.loadLibrary(libName);
               return true;
            } catch (Throwable e2) {
               return loadLibraryFile(libName, destLibFile.getAbsolutePath());
            }
         } else {
            // The detail passed here carries the library file name.
            reportLoadFailure(libName,
               app.util.text.helper.MiscHelper.appendDecodedOnly(new byte[]{}, 136, app.util.text.helper.MiscHelper.newBuilder(libFileName))
            , e);
         }
      } else {
         // Reported when the archive is missing or empty, so there is nothing to extract.
         reportLoadFailure(libName, com.strings.text.codec.StringDecoder.decode(new byte[]{}, 41), e);
      }

      return false;
   }

   /**
    * 根据 applicationInfo.flags 的最低位判断，结果会缓存
    */
   public static boolean isDebuggable() {
      if (debuggableCache != null) {
         return debuggableCache;
      }
      // Cached as false before the lookup, so a failed lookup is remembered as not debuggable and
      // is never retried.
      debuggableCache = false;
      try {
         Context context = AppContextHolder.getContext();
         PackageInfo packageInfo = context.getPackageManager()
                 .getPackageInfo(context.getPackageName(), 16384);
         if ((packageInfo.applicationInfo.flags & 1) != 0) {
            debuggableCache = true;
         }
      } catch (Exception e) {
         LogUtils.error(StringDecoder.decode(new byte[]{}, 71), e);
      }
      return debuggableCache;
   }

   private static boolean loadLibraryFile(String libName, String path) {
      try {
         System.load(path);
         return true;
      } catch (Throwable e) {
         // The file that failed is deleted so a later fallback does not pick it up again as a
         // ready file.
         new File(path).delete();
         StringBuilder detailBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 162)).append(libName);
         reportLoadFailure(libName,
                  app.util.text.helper.MiscHelper.appendDecodedOnly(new byte[]{}, 216, detailBuilder)
            , e);
         // Rethrown after reporting, so this method never returns false; the exception leaves
         // tryLoadFallback and loadLibrary's catch block and reaches the caller.
         throw e;
      }
   }

   private static void extractLibrary(File fromApk, File toFile, String libFileName) {
      try {
         ZipFile zipFile = new ZipFile(fromApk);
         // Looks first for an entry under a path that includes the ABI from AbiDetector, then for
         // a name without it.
         ZipEntry zipEntry = zipFile.getEntry(new StringBuilder(StringDecoder.decode(new byte[]{}, 183))
                 .append(AbiDetector.getAbi())
                 .append(com.strings.text.codec.StringDecoder.decode(new byte[]{}, 209))
                 .append(libFileName).toString());

         if (zipEntry == null) {
            zipEntry = zipFile.getEntry(StringDecoder.decode(new byte[]{}, 242).concat(String.valueOf(libFileName)));
         }
         if (zipEntry == null) {
            // With no matching entry nothing is written, and the caller's size check then fails.
            return;
         }

         // Creates the parent directories so the output stream can open; a missing parent would
         // throw into the catch below.
         toFile.getParentFile().mkdirs();

         FileOutputStream fos = null;
         BufferedInputStream is = null;
         OutputStream os = null;
         try {
            fos = new FileOutputStream(toFile);
            is = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            os = new BufferedOutputStream(fos);
            // 100 KB copy buffer; each read writes only the len bytes it returned.
            byte[] buf = new byte[100 * 1024];
            int len;
            while ((len = is.read(buf)) != -1) {
               os.write(buf, 0, len);
            }
         } finally {
            IoUtils.closeQuietly(is);
            // Closing the buffered stream flushes its remaining bytes to the file before the raw
            // stream is closed.
            IoUtils.closeQuietly(os);
            IoUtils.closeQuietly(fos);
         }
      } catch (Throwable e) {
         LogUtils.error(com.strings.text.codec.StringDecoder.decode(new byte[]{}, 157), e);
      }
   }

   private static void reportLoadFailure(String libName, String detail, Throwable e) {
      // One specific library name turns off AdStats when it fails to load, whatever the build
      // type.
      if (StringDecoder.decode(new byte[]{}, 47)
              .equals(libName)) {
         AdStats.enabled = false;
      }

      // Debuggable apps skip the remote report; the flag is cached after the first check.
      if (!isDebuggable()) {
         JSONObject details = new JSONObject();
         try {
            details.putOpt(StringDecoder.decode(new byte[]{}, 56), libName);
            details.putOpt(com.strings.text.codec.StringDecoder.decode(new byte[]{}, 86), detail);
         } catch (JSONException ignored) {
         }

         EventReporter.getInstance()
                 .reportErrorDetail(com.strings.text.codec.StringDecoder.decode(new byte[]{}, 176), details, e);
      }
   }

   static {
      // Runs once when the class loads, so a library directory created later is not seen by this
      // process.
      libraryAvailable = getLibraryDir().exists();
   }
}
