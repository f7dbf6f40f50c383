/*
 * Holds the symmetric side of the scheme. randomString draws key and IV text from a decoded
 * alphabet using SecureRandom, and encrypt runs a Cipher keyed by those strings' UTF-8 bytes and
 * returns single-line Base64.
 */
package com.bytedance.sdk.openadsdk.crypto;

import android.util.Base64;

import com.bytedance.sdk.component.utils.LogUtils;
import com.guard.strings.codec.EncodedStrings;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import shield.runtime.text.codec.impl.StringDecoder;

/**
 * 加密工具类
 */
public class CryptoUtils {

    /**
     * 生成随机字符串（默认长度）
     */
    public static String randomString() {
        // PublicKeyEncryptor uses this default length for both the key and the IV.
        return randomString(16);
    }

    /**
     * 生成随机字符串（指定长度）
     */
    public static String randomString(int length) {
        String keyChars = EncodedStrings.decode(new byte[]{}, 190);
        Random random = new SecureRandom();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // nextInt(62) yields 0 to 61, so the decoded alphabet needs at least 62 characters or
            // charAt throws.
            int num = random.nextInt(62);
            stringBuffer.append(keyChars.charAt(num));
        }
        return stringBuffer.toString();
    }

    /**
     * 对称加密，结果以Base64编码返回；失败时返回null
     */
    public static String encrypt(String key, String iv, String content) {
        try {
            // Key and IV are taken as the UTF-8 bytes of the strings, so their byte lengths must
            // suit the chosen cipher; a wrong length throws and ends in the null return.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), StringDecoder.decode(new byte[]{}, 145));
            Cipher cipher = Cipher.getInstance(EncodedStrings.decode(new byte[]{}, 126));
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, skeySpec, ivParameterSpec);
            // The content uses the platform default charset, unlike the key and IV, which use
            // UTF-8.
            byte[] result = cipher.doFinal(content.getBytes());
            // Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
            return Base64.encodeToString(result, 2);
        } catch (Exception e) {
            LogUtils.error(EncodedStrings.decode(new byte[]{}, 125), EncodedStrings.decode(new byte[]{}, 214), e);
            // Any failure, including a null key, iv or content, gives null to the caller.
            return null;
        }
    }
}
