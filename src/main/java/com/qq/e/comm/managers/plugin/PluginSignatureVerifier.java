/*
 * Checks that a Base64 signature, decrypted with a built-in public key, equals a given digest
 * string. The key is parsed once, in the constructor, which runs when InstanceHolder is first used
 * by getInstance. A parse failure is recorded in keyLoaded instead of being thrown, and every
 * later verification then returns false. verifyFile gets the file's digest from FileDigests and
 * passes it to verifySignature.
 */
package com.qq.e.comm.managers.plugin;

import android.text.TextUtils;
import android.util.Base64;

import com.text.codec.decode.TextDecoder;

import java.io.File;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import strings.codec.builder.text.StringAppender;
import strings.codec.decode.text.common.StringDecoder;

public class PluginSignatureVerifier {
   /**
    * False when parsing the built-in key threw in the constructor.
    */
   public final boolean keyLoaded;
   public PublicKey publicKey;
   public static final byte[] emptyBytes = new byte[0];

   public static PluginSignatureVerifier getInstance() {
      return PluginSignatureVerifier.InstanceHolder.INSTANCE;
   }

   public PluginSignatureVerifier() {
      boolean ok;
      try {
         this.publicKey = this.parsePublicKey(StringDecoder.decode(new byte[0], 76));
         ok = true;
      } catch (Throwable e) {
         ok = false;
      }

      this.keyLoaded = ok;
   }

   public boolean verifySignature(String signatureBase64, String contentDigest) {
      if (TextUtils.isEmpty(contentDigest)) {
         return false;
      } else if (!this.keyLoaded) {
         return false;
      } else {
         String decryptedDigest = null;
         if (null != this.publicKey) {
            // Flag 0 is Base64.DEFAULT.
            byte[] signatureBytes = Base64.decode(signatureBase64, 0);

            try {
               Cipher cipher = Cipher.getInstance(new String(emptyBytes, StringDecoder.decode(new byte[0], 177)));
               // Mode 2 is Cipher.DECRYPT_MODE, so the public key recovers the text that the
               // signer encrypted with the matching private key.
               cipher.init(2, this.publicKey);
               byte[] finalBytes = cipher.doFinal(signatureBytes);
               // trim removes surrounding whitespace from the decrypted text before it is
               // compared.
               decryptedDigest = new String(finalBytes, StringDecoder.decode(new byte[0], 38)).trim();
            } catch (Throwable e) {
            }
         }

         // Any cipher failure leaves decryptedDigest null, and contentDigest is non-empty here, so
         // the result is false.
         boolean ok = contentDigest.equals(decryptedDigest);
         StringBuilder info = new StringBuilder();
         StringAppender.appendDecodedBool(new byte[0], 68, info, ok);
         StringAppender.appendDecodedTextVoid(new byte[0], 177, info, contentDigest);
         StringAppender.appendDecodedTextQuiet(new byte[0], 182, info, decryptedDigest);
         return ok;
      }
   }

   public boolean verifyFile(String signatureBase64, File file) {
      if (null != file && file.exists()) {
         String digest = FileDigests.fileDigest(file);
         return this.verifySignature(signatureBase64, digest);
      } else {
         return false;
      }
   }

   /**
    * Expects Base64 of an X.509 encoded public key. The three lookup or parse failures are turned
    * into plain Exceptions, which the constructor records as keyLoaded = false.
    */
   public final PublicKey parsePublicKey(String signature) throws Exception {
      try {
         byte[] decodeKey = Base64.decode(signature, 0);
         KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[0], 138));
         X509EncodedKeySpec publicKeySpec = new X509EncodedKeySpec(decodeKey);
         return keyFactory.generatePublic(publicKeySpec);
      } catch (NoSuchAlgorithmException e) {
         throw new Exception(StringDecoder.decode(new byte[0], 163));
      } catch (InvalidKeySpecException e) {
         throw new Exception(TextDecoder.decode(new byte[0], 148));
      } catch (NullPointerException e) {
         throw new Exception(StringDecoder.decode(new byte[0], 74));
      }
   }

   /**
    * The JVM initialises INSTANCE lazily and once, on first access, under its class-initialisation
    * lock.
    */
   public static final class InstanceHolder {
      public static final PluginSignatureVerifier INSTANCE = new PluginSignatureVerifier();
   }
}
