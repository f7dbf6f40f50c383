/*
 * Builds one CryptoConfig for the process and caches it. The config holds a random IV and key,
 * which are joined by a separator and encrypted with a public key decoded from a Base64 X.509
 * string. getConfig builds the config on first use and returns the cached one afterwards.
 * buildConfig tries the public-key encryption up to three times and leaves encryptedKey unset if
 * every try fails. The PublicKey object is also kept after it is first created.
 */
package com.bytedance.sdk.openadsdk.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.guard.strings.codec.EncodedStrings;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import shield.runtime.text.codec.impl.StringDecoder;

public class PublicKeyEncryptor {
    private static volatile PublicKeyEncryptor instance;
    private static String reservedString = StringDecoder.decode(new byte[]{}, 204);
    /**
     * Public and mutable; it is read only while no PublicKey is cached, so a change after the
     * first successful use has no effect.
     */
    public static String publicKeyBase64 = EncodedStrings.decode(new byte[]{}, 59);

    private CryptoConfig cachedConfig;
    private PublicKey cachedPublicKey = null;

    private PublicKeyEncryptor() {

    }

    private PublicKey createPublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // Flag 2 is Base64.NO_WRAP; the decoded bytes are parsed as an X.509 SubjectPublicKeyInfo
        // structure.
        byte[] encodedKey = Base64.decode(publicKeyBase64, 2);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);
        KeyFactory keyFactory = KeyFactory.getInstance(StringDecoder.decode(new byte[]{}, 48));
        return keyFactory.generatePublic(keySpec);
    }

    private CryptoConfig buildConfig(Context context) {
        CryptoConfig config = new CryptoConfig();
        config.iv = CryptoUtils.randomString();
        config.key = CryptoUtils.randomString();
        // The IV comes first, then the separator, then the key, all in one string that is
        // encrypted as a unit.
        String rawData = config.iv + StringDecoder.decode(new byte[]{}, 110) + config.key;
        // Worked case: if the first try returns null, encryptedKey stays null and the count drops
        // to 2; if the second try succeeds, encryptedKey is set and the loop breaks. After three
        // failures the config is returned without an encryptedKey.
        int retryCount = 3;
        String encryptedBase64;
        while (retryCount > 0) {
            byte[] encrypted = encryptText(context, rawData);
            if (encrypted != null && encrypted.length > 0) {
                encryptedBase64 = Base64.encodeToString(encrypted, 2);
                config.encryptedKey = encryptedBase64;
            }
            if (!TextUtils.isEmpty(config.encryptedKey)) {
                break;
            }
            --retryCount;
        }
        return config;
    }

    private PublicKey getPublicKey(Context context) throws InvalidKeySpecException, NoSuchAlgorithmException {
        // Created on first need; if creation throws, the field stays null and the next call tries
        // again.
        if (cachedPublicKey == null) {
            cachedPublicKey = createPublicKey(context);
        }
        return cachedPublicKey;
    }

    public static PublicKeyEncryptor getInstance() {
        if (instance == null) {
            synchronized (PublicKeyEncryptor.class) {
                if (instance == null) {
                    instance = new PublicKeyEncryptor();
                }
            }
        }
        return instance;
    }

    private byte[] encryptWithPublicKey(PublicKey publicKey, byte[] content) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, 142));
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, publicKey);
        return cipher.doFinal(content);
    }

    public CryptoConfig getConfig(Context context) {
        // Once built, the same config is returned for the rest of the process, even one whose
        // encryptedKey is empty.
        if (this.cachedConfig != null) {
            return this.cachedConfig;
        } else {
            synchronized (this) {
                this.cachedConfig = this.buildConfig(context);
                return this.cachedConfig;
            }
        }
    }

    private byte[] encryptText(Context context, String text) {
        try {
            PublicKey publicKey = getPublicKey(context);
            // Uses the default charset; any exception, such as a malformed key string, becomes a
            // null return that buildConfig counts as a failed try.
            return encryptWithPublicKey(publicKey, text.getBytes());
        } catch (Exception e) {
            return null;
        }
    }
}
