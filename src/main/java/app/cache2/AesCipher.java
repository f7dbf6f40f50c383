/*
 * Encrypts and decrypts strings with a javax.crypto cipher keyed by a caller-supplied string,
 * exchanging ciphertext as Base64 text without line breaks. encrypt and decrypt pad the key with
 * padKey, run the cipher through encryptBytes or decryptBytes, and convert between bytes and
 * Base64. Failures yield an empty string rather than an exception.
 */
package app.cache2;

import android.text.TextUtils;
import android.util.Base64;

import app.text.base.util.codec.TextDecoder;
import com.strings.codec.decode.StringDecoder;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static final int KEY_LENGTH=16;
    private static  Charset CHARSET = Charset.forName(StringDecoder.decode(new byte[]{}, 223));
    private static final String KEY_ALGORITHM = TextDecoder.decode(new byte[]{}, 204);
    private static final String CIPHER_TRANSFORMATION=StringDecoder.decode(new byte[]{}, 248);

    /**
     * Returns "" for null or empty input, undecodable Base64, or a failed decryption, since
     * decryptBytes reports failure as null and other exceptions are swallowed here.
     */
    public static String decrypt(String str, String str2) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            byte[] decodeBytes = android.util.Base64.decode(str.getBytes(), android.util.Base64.NO_WRAP);
            if (decodeBytes != null) {
                decodeBytes = decryptBytes(decodeBytes, str2);
                if (decodeBytes != null) {
                    return new String(decodeBytes);
                }
            }
        } catch (Exception unused) {
        }
        return "";
    }

    /**
     * Keeps the first 16 bytes of the key encoded with CHARSET and fills any remaining slots with
     * byte 48, the ASCII code of '0'; for example "abc" becomes "abc" plus thirteen 48s, and
     * longer keys are cut to 16 bytes.
     */
    private static byte[] padKey(String str) {
        byte[] bytes = str.getBytes(CHARSET);
        byte[] bArr = new byte[KEY_LENGTH];
        for (int i = 0; i < KEY_LENGTH; i++) {
            if (bytes.length > i) {
                bArr[i] = bytes[i];
            } else {
                bArr[i] = 48;
            }
        }
        return bArr;
    }

    private static byte[] decryptBytes(byte[] bArr, String str) {
        try {
            byte[] padKey = padKey(str);
            SecretKeySpec secretKeySpec = new SecretKeySpec(padKey, StringDecoder.decode(new byte[]{}, 55));
            Cipher instance = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 104));
            // Mode 2 is Cipher.DECRYPT_MODE; the padded key also builds the IV parameter, so
            // encryptBytes must derive both the same way for round trips to work.
            instance.init(2, secretKeySpec, new IvParameterSpec(padKey));
            return instance.doFinal(bArr);
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    private static byte[] encryptBytes(String str, String str2) {
        try {
            byte[] padKey = padKey(str2);
            SecretKeySpec secretKeySpec = new SecretKeySpec(padKey, TextDecoder.decode(new byte[]{}, 82));
            Cipher instance = Cipher.getInstance(TextDecoder.decode(new byte[]{}, 174));
            instance.init(1, secretKeySpec, new IvParameterSpec(padKey));
            return instance.doFinal(str.getBytes(CHARSET));
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "" when encryptBytes fails, including for a null plaintext or key, because that
     * method catches every Throwable and returns null.
     */
    public static String encrypt(String str, String str2) {
        byte[] encryptBytes = encryptBytes(str, str2);
        if (encryptBytes != null) {
            return new String(android.util.Base64.encode(encryptBytes, android.util.Base64.NO_WRAP));
        }
        return "";
    }
}
