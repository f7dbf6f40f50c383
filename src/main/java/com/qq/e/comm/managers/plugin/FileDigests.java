/*
 * Produces hex digest strings, either for a file's contents read in 16 KB chunks or for a string's
 * bytes, using MessageDigest with algorithm names supplied as constants. toHex turns each byte
 * into two entries from the 16-entry hexDigits table. PluginSignatureVerifier.verifyFile uses
 * fileDigest to get the value that a signature must match.
 */
package com.qq.e.comm.managers.plugin;

import com.text.codec.decode.TextDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import strings.codec.decode.text.common.StringDecoder;

public class FileDigests {
   public static String fileDigest(File file) {
      FileInputStream in = null;
      String resultString = "";
      // A null or missing file gives an empty string rather than null, and verifySignature treats
      // an empty digest as a failed check.
      if (null == file) {
         return resultString;
      } else if (!file.exists()) {
         return resultString;
      } else {
         try {
            MessageDigest messagedigest = MessageDigest.getInstance(TextDecoder.decode(new byte[0], 123));
            in = new FileInputStream(file);
            byte[] buffer = new byte[16384];

            int len;
            while((len = in.read(buffer)) > 0) {
               messagedigest.update(buffer, 0, len);
            }

            resultString = toHex(messagedigest.digest());
         } catch (Exception e) {
         } finally {
            // If getInstance threw before the stream opened, in is still null, and the resulting
            // exception is swallowed here.
            try {
               in.close();
            } catch (Exception ignored) {
            }

         }

         return resultString;
      }
   }

   /**
    * Returns null on any failure, including null content, because new String(null) throws;
    * fileDigest instead returns "".
    */
   public static String stringDigest(String content) {
      String resultString = null;

      try {
         resultString = new String(content);
         MessageDigest e = MessageDigest.getInstance(TextDecoder.decode(new byte[0], 22));
         resultString = toHex(e.digest(resultString.getBytes(StringDecoder.decode(new byte[0], 101))));
      } catch (Exception ignored) {
      }

      return resultString;
   }

   public static String toHex(byte[] bytes) {
      StringBuffer buf = new StringBuffer();

      for(int i = 0; i < bytes.length; ++i) {
         int n = bytes[i];
         // Java bytes are signed, so -1 becomes 255, which splits into d1 = 15 and d2 = 15, the
         // last table entry twice.
         if (n < 0) {
            n += 256;
         }

         int d1 = n / 16;
         int d2 = n % 16;
         // Two entries are appended per byte, so the output is twice as long as the digest in
         // bytes.
         buf.append(hexDigits[d1] + hexDigits[d2]);
      }

      return buf.toString();
   }

   /**
    * The table is indexed by nibble value 0 to 15, so it must keep exactly 16 entries in order.
    */
   public static final String hexDigits[] = new String[]{TextDecoder.decode(new byte[0], 34), StringDecoder.decode(new byte[0], 72), TextDecoder.decode(new byte[0], 131), TextDecoder.decode(new byte[0], 245), StringDecoder.decode(new byte[0], 225), TextDecoder.decode(new byte[0], 43), TextDecoder.decode(new byte[0], 72), TextDecoder.decode(new byte[0], 192), TextDecoder.decode(new byte[0], 7), TextDecoder.decode(new byte[0], 150), TextDecoder.decode(new byte[0], 76), StringDecoder.decode(new byte[0], 106), TextDecoder.decode(new byte[0], 122), TextDecoder.decode(new byte[0], 214), TextDecoder.decode(new byte[0], 13), StringDecoder.decode(new byte[0], 249)};
}
