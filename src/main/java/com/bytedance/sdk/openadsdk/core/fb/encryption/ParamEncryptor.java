/*
 * Builds a JSON report of two device-info values, an integer and a string, then encrypts it with
 * GCM under a fresh random 16-byte key. That key is RSA-encrypted with a public key from a decoded
 * string, and both Base64 results go to the callback. report drives the flow and calls the static
 * helpers in order; they share no state.
 */
package com.bytedance.sdk.openadsdk.core.fb.encryption;

import android.text.TextUtils;
import android.util.Base64;

import com.stringguard.core.text.StringDecoder;
import com.bytedance.sdk.openadsdk.core.fb.DeviceInfoProvider;
import com.bytedance.sdk.openadsdk.core.fb.ReportCallback;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stringguard.runtime.decode.cipher.table.CipherStringDecoder;

import org.json.JSONObject;

public class ParamEncryptor {
    public static void report(ReportCallback reportListener, int i, String str) throws Exception {
        // Without a callback nothing is read, built or encrypted.
        if (reportListener == null) {
            return;
        }

        // Only the first two entries are used, so the array must hold at least two or indexing
        // throws.
        String[] deviceInfos = DeviceInfoProvider.getDeviceInfos(false);

        JSONObject params = new JSONObject();
        params.put(CipherStringDecoder.decode(new byte[]{}, 221), deviceInfos[0]);
        params.put(CipherStringDecoder.decode(new byte[]{}, 253), deviceInfos[1]);
        params.put(CipherStringDecoder.decode(new byte[]{}, 144), String.valueOf(i));
        params.put(StringDecoder.decode(new byte[]{}, 13), str);

        String sourceStr = params.toString();

        byte[] randomBytes = randomBytes(16);

        // The random bytes serve as the symmetric key; they are sent RSA-encrypted alongside the body
        String key = rsaEncrypt(randomBytes, CipherStringDecoder.decode(new byte[]{}, 217));
        // getBytes() uses the platform default charset, so the encrypted bytes depend on it.
        String body = aesGcmEncrypt(sourceStr.getBytes(), randomBytes);

        // key is null here when the decoded public key string is empty, because rsaEncrypt then
        // returns null instead of throwing.
        reportListener.put(StringDecoder.decode(new byte[]{}, 63), key);
        reportListener.put(StringDecoder.decode(new byte[]{}, 77), body);
    }

    public static String aesGcmEncrypt(byte[] source, byte[] key) throws Exception {
        final Cipher cipher = Cipher.getInstance(CipherStringDecoder.decode(new byte[]{}, 208));
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(key, CipherStringDecoder.decode(new byte[]{}, 234)),
                new GCMParameterSpec(128, Arrays.copyOf(key, 12)));

        // doFinal returns the ciphertext with the tag appended, encoded without line breaks.
        return Base64.encodeToString(cipher.doFinal(source), Base64.NO_WRAP);
    }

    public static String rsaEncrypt(byte[] key, String pubKeyBase64) throws Exception {
        if (key == null || TextUtils.isEmpty(pubKeyBase64)) {
            return null;
        }

        RSAPublicKey rsaPublicKey = parsePublicKey(pubKeyBase64);

        final Cipher cipher = Cipher.getInstance(CipherStringDecoder.decode(new byte[]{}, 178));
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);

        // For a 2048-bit modulus this gives 256 - 66 = 190 bytes per chunk, so the 16-byte key
        // from report fits in one block.
        int blockSize = rsaPublicKey.getModulus().bitLength() / 8 - 66;//最大加密字节数
        byte[] doFinal = rsaBlockEncrypt(key, cipher, blockSize);

        return Base64.encodeToString(doFinal, Base64.NO_WRAP);
    }

    private static RSAPublicKey parsePublicKey(String pubKeyPem) throws Exception {
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo, or generatePublic throws.
        byte[] binaryPubKey = Base64.decode(pubKeyPem, Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance(CipherStringDecoder.decode(new byte[]{}, 243))
                .generatePublic(new X509EncodedKeySpec(binaryPubKey));
    }

    private static byte[] rsaBlockEncrypt(byte[] bytes, Cipher cipher, int blockSize) throws Exception {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // Each pass encrypts at most blockSize bytes starting at i * blockSize: 400 bytes with
            // blockSize 190 gives chunks of 190, 190 and 20, concatenated in order; empty input
            // yields an empty array.
            for (int offSet = 0, i = 0, needSize = bytes.length; needSize - offSet > 0; ++i, offSet = i * blockSize) {
                byte[] cache = cipher.doFinal(bytes, offSet, Math.min(needSize - offSet, blockSize));
                outputStream.write(cache, 0, cache.length);
            }
            return outputStream.toByteArray();
        }
    }

    /**
     * 生成指定长度字节
     *
     * @param len 长度
     * @return 字节数组
     */
    public static byte[] randomBytes(int len) {
        byte[] IV = new byte[len];
        // A new SecureRandom fills the array; len 0 returns an empty array.
        new SecureRandom().nextBytes(IV);
        return IV;
    }
}
