/*
 * Validates an installed plugin. It reads infoFile, splits it into version and checksum, and
 * checks the checksum as a signature over pluginFile's digest through PluginSignatureVerifier.
 * info is stored as soon as it is read, while checksum and version are stored only after the
 * signature passes. On API 34 and above, for apps targeting 34 or higher, and only when requested,
 * it also makes the plugin file read-only.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;

import strings.codec.decode.text.common.StringDecoder;

public class PluginVersionInfo {
   public final File pluginFile;
   public final File infoFile;
   public String info;
   public String checksum;
   public int version;

   public PluginVersionInfo(File pluginFile, File infoFile) {
      this.pluginFile = pluginFile;
      this.infoFile = infoFile;
   }

   public boolean verifyPlugin(Context context, boolean needSetReadOnlyInAndroid14) {
      try {
         if (this.infoFile.exists() && this.pluginFile.exists()) {
            this.info = PluginFileManager.readTextFromFile(this.infoFile);
            if (TextUtils.isEmpty(this.info)) {
               return false;
            }

            String[] infos = this.info.split(StringDecoder.decode(new byte[0], 173));
            // String.split drops trailing empty strings, so a line with an empty checksum yields
            // one part and is rejected.
            if (infos.length != 2) {
               return false;
            }

            String checksum = infos[1];
            String versionString = infos[0];
            int version = 0;

            // An unparsable version leaves 0 instead of failing the check.
            try {
               version = Integer.parseInt(versionString);
            } catch (Throwable e) {
            }

            boolean isValid = PluginSignatureVerifier.getInstance().verifyFile(checksum, this.pluginFile);
            if (!isValid) {
               return false;
            }

            this.checksum = checksum;
            this.version = version;
            if (Build.VERSION.SDK_INT >= 34 && context != null && context.getApplicationInfo() != null && context.getApplicationInfo().targetSdkVersion >= 34 && needSetReadOnlyInAndroid14) {
               // A file that is already neither writable nor executable passes if it is readable;
               // otherwise the result of setReadOnly decides.
               return !this.pluginFile.canWrite() && !this.pluginFile.canExecute() ? this.pluginFile.canRead() : this.pluginFile.setReadOnly();
            }
         } else {
            return false;
         }
      } catch (Throwable e) {
         return false;
      }

      return true;
   }

   public String getInfo() {
      return this.info;
   }
}
