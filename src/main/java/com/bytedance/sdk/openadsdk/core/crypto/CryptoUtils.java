/*
 * Static helpers that turn input into encoded cipher or MAC output, with algorithm names taken
 * from StringDecoder at call time. hmac keys a MAC with a secret, rsaEncrypt encrypts with a
 * Base64 public key, and aesCrypt encrypts or decrypts using a string key and one IV that every
 * call shares. hmac and rsaEncrypt return null on failure, while aesCrypt returns an empty string.
 */
package com.bytedance.sdk.openadsdk.core.crypto;

import android.util.Base64;

import com.guard.strings.codec.StringDecoder;

import com.bytedance.sdk.component.utils.CodecUtils;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    /**
     * Built once at class load and used by aesCrypt in both directions, so a ciphertext decrypts
     * only under this same IV.
     */
    private static final byte[] IV = shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 166).getBytes();

    public static String hmac(String data, String secret) {
        try {
            // Only the two listed exceptions are caught, so a null secret or data throws
            // NullPointerException to the caller.
            byte[] secretBuffer = secret.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(
                    secretBuffer,
                    StringDecoder.decode(new byte[]{}, 154)
            );
            Mac mac = Mac.getInstance(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 244));
            mac.init(keySpec);
            return CodecUtils.encode(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String rsaEncrypt(byte[] data, String key) {
        try {
            // The key must be Base64 text of an X.509 public key. Bad Base64, a key that fails the
            // cast, or data too long for the key all end in the catch and return null.
            byte[] keyBuffer = Base64.decode(key, Base64.DEFAULT);

            KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 243));
            RSAPublicKey rsaPublicKey = (RSAPublicKey)
                    keyFactory.generatePublic(new X509EncodedKeySpec(keyBuffer));

            Cipher cipher = Cipher.getInstance(shield.strings.runtime.codec.core.StringDecoder.decode(new byte[]{}, 20));
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);

            return CodecUtils.encode(cipher.doFinal(data));
        } catch (Exception e) {
            return null;
        }
    }

    public static String aesCrypt(boolean encryption, byte[] data, String key) {
        // The key bytes use the platform default charset. This line sits outside the try, so a
        // null key throws instead of returning an empty string.
        byte[] keyBuffer = key.getBytes();
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    keyBuffer,
                    StringDecoder.decode(new byte[]{}, 113));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 46));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(IV);

            if (encryption) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            }

            byte[] origin = cipher.doFinal(data);
            if (encryption) {
                return CodecUtils.encode(origin);
            } else {
                // Decrypted bytes become text in the default charset without CodecUtils, so this
                // does not reverse the encoding applied on the encrypt path.
                return new String(origin);
            }
        } catch (Exception e) {
            return "";
        }
    }
}
