/*
 * Copies the built-in plugin from the app's assets into pluginFile and writes a
 * version-and-checksum line into infoFile. It first lists an asset directory and searches it for
 * the plugin entry. If the entry is missing, it logs and throws a message that lists the
 * directory's contents. Otherwise it clears older plugins through PluginFileManager, writes the
 * info text, and copies the asset either unchanged or, when an XOR key is configured, through a
 * byte-wise transform. A successful copy is then passed to makeReadOnlyIfNeeded, and any failure
 * ends in a thrown exception.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;
import com.text.codec.decode.TextDecoder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;

import strings.codec.decode.text.common.StringDecoder;

public class AssetPluginInstaller {
   public static void extractAssetPlugin(Context context, File pluginFile, File infoFile) throws Throwable {
      boolean success = false;
      InputStream inputStream = null;
      FileOutputStream outputStream = null;
      AssetManager assetManager = context.getAssets();

      Throwable error;
      try {
         String assetPluginPath = PluginFileManager.pluginDirName;
         String[] assetFileNames = assetManager.list(TextDecoder.decode(new byte[0], 24));
         // Arrays.binarySearch only gives a reliable answer on sorted input, and a negative result
         // is taken to mean the plugin entry is absent.
         int pluginIndex = Arrays.binarySearch(assetFileNames, StringDecoder.decode(new byte[0], 55));
         if (pluginIndex < 0) {
            String assetList = null;
            if (assetFileNames != null && assetFileNames.length > 0) {
               assetList = TextUtils.join(TextDecoder.decode(new byte[0], 148), assetFileNames);
            } else {
               assetList = TextDecoder.decode(new byte[0], 136);
            }

            String errorMsg = StringDecoder.decode(new byte[0], 150) + assetList;
            GDTLogger.e(errorMsg);
            throw new Exception(errorMsg);
         }

         String assetPluginFilePath = TextDecoder.decode(new byte[0], 24) + File.separator + StringDecoder.decode(new byte[0], 55);
         // A null Sig.ASSET_PLUGIN_SIG is written as an empty checksum instead of the text "null".
         String checksum = null != Sig.ASSET_PLUGIN_SIG ? Sig.ASSET_PLUGIN_SIG : "";
         PluginFileManager.cleanLegacyPlugins(context);
         // The info text is laid out as the built-in version, a separator, then the checksum, and
         // PluginVersionInfo.verifyPlugin later splits it back into those two parts.
         PluginFileManager.writeTextToFile(SDKStatus.getBuildInPluginVersion() + StringDecoder.decode(new byte[0], 159) + checksum, infoFile);
         boolean writeSuccess;
         // With no key configured, the asset stream is handed to writeStreamToFile and copied byte
         // for byte.
         if (TextUtils.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {
            writeSuccess = PluginFileManager.writeStreamToFile(assetManager.open(assetPluginFilePath), pluginFile);
         } else {
            inputStream = assetManager.open(assetPluginFilePath);
            // A file left read-only by an earlier makeReadOnlyIfNeeded call would otherwise fail
            // to open in FileOutputStream.
            if (!pluginFile.canWrite()) {
               pluginFile.setWritable(true);
            }

            outputStream = new FileOutputStream(pluginFile);
            byte[] xorKey = CustomPkgConstants.getAssetPluginXorKey().getBytes(Charset.forName(StringDecoder.decode(new byte[0], 201)));
            byte[] buffer = new byte[1024];
            int readLen = 0;
            int globalIndex = 0;
            int keyIndex = 0;
            int keyLen = xorKey.length;

            // The first 64 bytes are stored as-is; every later byte is XOR-ed with the key.
            while((readLen = inputStream.read(buffer)) > 0) {
               for(int i = 0; i < readLen; ++i) {
                  // globalIndex counts bytes across all buffer reads, so the 64-byte prefix is
                  // honoured even when it spans two chunks. keyIndex only advances on transformed
                  // bytes, so byte 64 uses key[0]; with a 3-byte key, byte 67 wraps back to
                  // key[0].
                  int count = globalIndex++;
                  if (count < 64) {
                     continue;
                  }

                  buffer[i] = (byte)(buffer[i] ^ xorKey[keyIndex % keyLen]);
                  ++keyIndex;
               }

               outputStream.write(buffer, 0, readLen);
            }

            writeSuccess = true;
         }

         // The read-only step runs only after a successful copy; its result becomes the overall
         // outcome.
         if (writeSuccess) {
            writeSuccess = PluginFileManager.makeReadOnlyIfNeeded(pluginFile, context);
         }

         success = writeSuccess;
      } catch (Throwable t) {
         // The error is logged and rethrown unchanged, and the finally block still closes any open
         // streams.
         error = t;
         GDTLogger.e(TextDecoder.decode(new byte[0], 168), error);
         throw error;
      } finally {
         // These streams are only set on the XOR path; on the other path the stream is owned by
         // writeStreamToFile.
         if (inputStream != null) {
            try {
               inputStream.close();
            } catch (IOException ignored) {
            }
         }

         if (outputStream != null) {
            try {
               outputStream.close();
            } catch (IOException ignored) {
            }
         }

      }

      // This is reached without an exception when the copy or the read-only step returned false.
      if (!success) {
         error = new Exception(TextDecoder.decode(new byte[0], 210));
         throw error;
      }
   }
}
