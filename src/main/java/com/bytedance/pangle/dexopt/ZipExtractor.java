/*
 * Unpacks a sequence of numbered entries from a zip archive into a per-package temporary
 * directory, one part file per entry, and stores how many parts were written in shared
 * preferences. extract first empties the directory, then looks up entries by index starting at 1
 * and copies each one through copyEntry. Each copy goes to a temporary file, is made read-only,
 * and is renamed into place, with up to three attempts per entry. getPartPaths later reads a count
 * from the same preferences file and rebuilds the part file paths under the same directory, joined
 * into a single string.
 */
package com.bytedance.pangle.dexopt;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.strings.codec.primary.StringDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.nativelib.PluginDirs;
import com.bytedance.pangle.util.IoUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util.text.helper.MiscHelper;
import stringtools.runtime.decode.text.impl.SecondaryStringDecoder;

public class ZipExtractor {
   public static void extract(File zipFile, String pkgName, int apkStructure) throws IOException {
      // A missing archive or a null package name fails before the target directory is touched.
      if (!zipFile.exists() || pkgName == null) {
         throw new IOException(StringDecoder.decode(new byte[]{}, 46) + zipFile.getAbsolutePath());
      } else {
         ZipFile zip = null;
         try {
            zip = new ZipFile(zipFile);
            List<ZipExtractor.PartFile> partList = new ArrayList();
            File dstDir = new File(PluginDirs.getTmpDir(pkgName, apkStructure));
            // Files left by an earlier extraction are deleted first, so the directory holds only
            // the parts written by this run.
            clearDir(dstDir);
            String prefix = SecondaryStringDecoder.decode(new byte[0], 15);
            int index = 1;

            // Entries are numbered: the first has no number, later ones carry 2, 3, ...
            while(true) {
               // The loop stops at the first index with no matching entry, so a gap ends
               // extraction. For example, with entries for indexes 1, 2 and 4, only two parts are
               // copied and saved.
               ZipEntry firstEntry = zip.getEntry(StringDecoder.decode(new byte[0], 27) + (index == 1 ? "" : index) + SecondaryStringDecoder.decode(new byte[]{}, 233));
               if (firstEntry == null) {
                  // The saved count equals the number of parts copied, and it is zero when even
                  // the first entry is missing.
                  saveCount(pkgName, apkStructure, zipFile.getName(), partList);
                  return;
               }

               String partName = prefix + (index == 1 ? "" : index) + SecondaryStringDecoder.decode(new byte[0], 11);
               ZipExtractor.PartFile partFile = new ZipExtractor.PartFile(dstDir, partName);
               boolean result = false;

               int retry;
               // There are at most three attempts, and the loop ends after the first success.
               // After each failure the partial part file is deleted before the next try.
               for(retry = 0; retry < 3 && !result; ++retry) {
                  try {
                     copyEntry(zip, firstEntry, partFile, prefix);
                     result = true;
                  } catch (IOException e) {
                     ZeusLogger.w(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 43) + partFile.getAbsolutePath(), e);
                  }

                  ZeusLogger.i(StringDecoder.decode(new byte[]{}, 212), StringDecoder.decode(new byte[]{}, 215) + (result ? StringDecoder.decode(new byte[]{}, 78) : StringDecoder.decode(new byte[]{}, 250)) + StringDecoder.decode(new byte[]{}, 157) + partFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 247) + partFile.length());
                  if (!result) {
                     partFile.delete();
                     if (partFile.exists()) {
                        ZeusLogger.w(StringDecoder.decode(new byte[]{}, 194), SecondaryStringDecoder.decode(new byte[]{}, 159) + partFile.getPath() + StringDecoder.decode(new byte[]{}, 68));
                     }
                  }
               }

               if (!result) {
                  // If all three attempts fail, the whole extraction throws. The count is not
                  // saved, and parts already copied stay in the directory.
                  throw new IOException(StringDecoder.decode(new byte[0], 124) + partFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 54) + index + SecondaryStringDecoder.decode(new byte[0], 169));
               }

               partList.add(partFile);
               ++index;
            }
         } finally {
            // The archive is closed on every exit, including the return from inside the loop.
            IoUtils.closeQuietly(zip);
         }
      }
   }

   /**
    * The temporary file is created in the part file's own directory, so the final rename stays
    * within that directory. Data is copied with a 1 MiB buffer. Failing to set the file read-only,
    * or failing to rename it, throws an IOException.
    */
   private static void copyEntry(ZipFile zip, ZipEntry zipEntry, ZipExtractor.PartFile dstFile, String prefix) throws IOException {
      InputStream partInStream = zip.getInputStream(zipEntry);
      File tmpFile = File.createTempFile(StringDecoder.decode(new byte[]{}, 7) + prefix, StringDecoder.decode(new byte[]{}, 108), dstFile.getParentFile());

      try {
         BufferedOutputStream partOutStream = new BufferedOutputStream(new FileOutputStream(tmpFile));

         try {
            byte[] buf = new byte[1048576];

            int read;
            while((read = partInStream.read(buf)) != -1) {
               partOutStream.write(buf, 0, read);
            }
         } finally {
            // Flush and close run even if copying throws, so the file is released before the outer
            // finally deletes it.
            partOutStream.flush();
            partOutStream.close();
         }

         if (!tmpFile.setReadOnly()) {
            throw new IOException(StringDecoder.decode(new byte[0], 244) + tmpFile.getAbsolutePath() + SecondaryStringDecoder.decode(new byte[]{}, 144) + dstFile.getAbsolutePath() + SecondaryStringDecoder.decode(new byte[0], 186));
         }

         if (!tmpFile.renameTo(dstFile)) {
            throw new IOException(StringDecoder.decode(new byte[0], 220) + tmpFile.getAbsolutePath() + StringDecoder.decode(new byte[0], 164) + dstFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 125));
         }
      } finally {
         closeQuietly(partInStream);
         // After a successful rename the temporary path no longer exists, so this delete only
         // removes a leftover file from a failed attempt.
         tmpFile.delete();
      }

   }

   /**
    * A close failure is only logged, so it cannot replace the outcome of the copy.
    */
   private static void closeQuietly(Closeable inStream) {
      try {
         inStream.close();
      } catch (IOException e) {
         ZeusLogger.w(SecondaryStringDecoder.decode(new byte[0], 35), SecondaryStringDecoder.decode(new byte[]{}, 57), e);
      }

   }

   /**
    * Only the entries listed directly in the directory are deleted. listFiles returns null when
    * the path is not a directory or cannot be read, and then nothing is done. A failed delete is
    * logged and does not stop the rest.
    */
   private static void clearDir(File dstDir) {
      if (dstDir.exists()) {
         File[] files = dstDir.listFiles();
         if (files != null && files.length != 0) {
            File[] entries = files;
            int count = files.length;

            for(int i = 0; i < count; ++i) {
               File file = entries[i];
               ZeusLogger.i(SecondaryStringDecoder.decode(new byte[]{}, 230), StringDecoder.decode(new byte[]{}, 24) + file.getPath() + StringDecoder.decode(new byte[]{}, 216) + file.length());
               boolean success = file.delete();
               if (!success) {
                  ZeusLogger.w(StringDecoder.decode(new byte[]{}, 83), SecondaryStringDecoder.decode(new byte[0], 239) + file.getPath());
               }
            }

         }
      }
   }

   /**
    * Part names follow the same scheme as in extract: index 1 has no number and later indexes
    * append the index after the prefix. A stored count of 0 gives an empty string, and a count of
    * 3 gives three absolute paths joined by separators.
    */
   public static String getPartPaths(String pkgName, int apkStructure) {
      String prefix = SecondaryStringDecoder.decode(new byte[0], 213);
      int partCount = countParts(pkgName, apkStructure);
      StringBuilder sb = new StringBuilder();

      for(int index = 1; index <= partCount; ++index) {
         String partName;
         if (index == 1) {
            StringBuilder nameBuilder = MiscHelper.newBuilder(prefix);
            partName = MiscHelper.appendCoded(new byte[]{}, 35, nameBuilder);
         } else {
            StringBuilder nameBuilder = new StringBuilder().append(prefix).append(index);
            partName = MiscHelper.appendCoded(new byte[]{}, 131, nameBuilder);
         }
         ZipExtractor.PartFile partFile = new ZipExtractor.PartFile(new File(PluginDirs.getTmpDir(pkgName, apkStructure)), partName);
         sb.append(partFile.getAbsolutePath());
         sb.append(StringDecoder.decode(new byte[]{}, 161));
      }

      if (sb.length() != 0) {
         // This removes the final character, left by the separator appended after the last path.
         sb.delete(sb.length() - 1, sb.length());
      }

      return sb.toString();
   }

   @SuppressLint({"ApplySharedPref"})
   private static void saveCount(String pkgName, int apkStructure, String fileName, List<ZipExtractor.PartFile> files) {
      StringBuilder builder = MiscHelper.newBuilder(pkgName);
      String key = MiscHelper.joinCodedAndInt(new byte[]{}, 63, builder, apkStructure);
      SharedPreferences.Editor editor = getPrefs().edit();
      StringBuilder keyBuilder = MiscHelper.newBuilder(key);
      editor.putInt(MiscHelper.appendCoded(new byte[]{}, 58, keyBuilder), files.size());
      editor.commit();
   }

   private static int countParts(String pkgName, int apkStructure) {
      StringBuilder builder = MiscHelper.newBuilder(pkgName);
      // The lookup key is built from the package name and apkStructure.
      StringBuilder keyBuilder = MiscHelper.newBuilder(MiscHelper.appendCodedAndInt(new byte[]{-67}, 114, builder, apkStructure));
      return getCount(MiscHelper.appendCoded(new byte[]{}, 157, keyBuilder));
   }

   private static SharedPreferences getPrefs() {
      // Mode 0 opens the preferences file as private to the application.
      return Zeus.getAppApplication().getSharedPreferences(SecondaryStringDecoder.decode(new byte[0], 14), 0);
   }

   private static int getCount(String pkgName) {
      // A key that was never written reads as 0, so getPartPaths then yields an empty string.
      return getPrefs().getInt(pkgName, 0);
   }

   /**
    * A File resolved as a child name under a parent directory; it adds no behaviour of its own.
    */
   public static class PartFile extends File {
      public PartFile(File file, String path) {
         super(file, path);
      }
   }
}
