/*
 * Encrypts and decrypts strings with javax.crypto. The third argument's bytes form the secret key
 * and the second argument's bytes form the IV. Ciphertext travels as Base64 text, and the
 * algorithm and transformation names come from helper calls. Failures in the cipher steps are
 * logged and returned as null rather than thrown.
 */
package com.bytedance.sdk.component.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class AesCrypto {
    public static String decrypt(String str, String str2, String str3) {
        // Null or empty input returns null before any Base64 or cipher work runs.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            byte[] decode = Base64.decode(str, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(str3.getBytes(), oo0oOoOO.oo0oOoOO(new byte[]{}, 53));
            Cipher instance = Cipher.getInstance(OO.oo0oOoOO(new byte[]{}, 63));
            // Mode 2 is Cipher.DECRYPT_MODE, and the IV bytes must match those given to encrypt
            // for the same ciphertext.
            instance.init(2, secretKeySpec, new IvParameterSpec(str2.getBytes()));
            return new String(instance.doFinal(decode));
        } catch (Throwable th) {
            LogUtils.e(th.getMessage());
            return null;
        }
    }

    public static String encrypt(String str, String str2, String str3) {
        SecretKeySpec secretKeySpec = new SecretKeySpec(str3.getBytes(), oo0oOoOO.oo0oOoOO(new byte[]{}, 190));
        try {
            Cipher instance = Cipher.getInstance(OO.oo0oOoOO(new byte[]{}, 167));
            // Mode 1 is Cipher.ENCRYPT_MODE, and Base64 flag 0 is DEFAULT, which decrypt also uses
            // when decoding.
            instance.init(1, secretKeySpec, new IvParameterSpec(str2.getBytes()));
            return Base64.encodeToString(instance.doFinal(str.getBytes(oo0oOoOO.oo0oOoOO(new byte[]{}, 238))), 0);
        } catch (Throwable th) {
            LogUtils.e(th.getMessage());
            return null;
        }
    }
}
