/*
 * Converts settings traffic between plain and protected forms and tags each result with a type
 * code: 4 when ArmorCipher produced the data, and 3 when it fell back to CryptoUtils. Outgoing
 * strings go through loadResponse or decodeResponse, which try the armor path only when
 * AppContextHolder reports it enabled, and otherwise, or on a thrown error, fall back to
 * parseJsonResponse. buildPlainResult and buildEncodedResult wrap those pairs into a
 * RequestPayload with headers and a body. Incoming responses go through parseNetworkResponse,
 * which picks either a raw-bytes path (decrypt, then gunzip) or a JSON-envelope path decrypted by
 * decryptPayload. Armor-path failures are reported through EventReporter with codes 1, 2 or 3.
 */
package com.bytedance.sdk.openadsdk.core.settings4;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.stats2.HeaderChecker;
import com.bytedance.sdk.component.panglearmor.ArmorCipher;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.device.GzipUtils;
import com.bytedance.sdk.openadsdk.core.payload.RequestPayload;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.guard.strings.decoder.StringDecoder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import guard.strings.runtime.text.decoder.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseCodec {
    /**
     * Volatile is needed for the double-checked locking below, so another thread never sees a
     * partly constructed instance.
     */
    private static volatile ResponseCodec instance;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing threads
     * from both constructing one.
     */
    public static ResponseCodec getInstance() {
        if (instance == null) {
            synchronized (ResponseCodec.class) {
                if (instance == null) {
                    instance = new ResponseCodec();
                }
            }
        }
        return instance;
    }

    /**
     * The armor-path fallbacks in loadWithCache and loadEncrypted go through here, so they always
     * yield type 3 with CryptoUtils JSON.
     */
    private Pair<Integer, JSONObject> fallbackParse(String str) {
        return parseJsonResponse(str);
    }

    /**
     * Encrypts the UTF-8 bytes and Base64-encodes them with flag 0 (Base64.DEFAULT, which inserts
     * line breaks). Returns null on empty input, an unavailable cipher, null ciphertext, empty
     * Base64 output or any thrown error.
     */
    public JSONObject encryptToJson(String str) {
        JSONObject result = null;
        if (TextUtils.isEmpty(str) || !ArmorCipher.isAvailable()) {
            return null;
        }
        try {
            byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
            byte[] encrypted = ArmorCipher.getInstance().encrypt(bytes);
            if (encrypted != null) {
                String encodeToString = Base64.encodeToString(encrypted, 0);
                if (!TextUtils.isEmpty(encodeToString)) {
                    JSONObject wrapper = new JSONObject();
                    // The envelope holds the encoded ciphertext under one key and the type code 4
                    // under another.
                    wrapper.put(TextDecoder.decode(new byte[]{}, 87), encodeToString);
                    wrapper.put(StringDecoder.decode(new byte[]{}, 95), 4);
                    result = wrapper;
                }
            }
        } catch (Throwable unused) {
        }
        return result;
    }

    /**
     * Armor path that gzips and encrypts into raw bytes, unlike loadResponse, which yields a JSON
     * envelope. Empty strings and thrown errors, which are logged, fall through to the type-3
     * parse.
     */
    public Pair<Integer, ?> decodeResponse(String str) {
        try {
            if (!TextUtils.isEmpty(str) && AppContextHolder.getInstance().isArmorEnabled()) {
                return loadEncrypted(str, TextDecoder.decode(new byte[]{}, 223));
            }
        } catch (Throwable t) {
            LogUtils.log(t.getMessage());
        }
        return parseJsonResponse(str);
    }

    /**
     * The type is always 3, even when CryptoUtils returns null for the JSON.
     */
    public Pair<Integer, JSONObject> parseJsonResponse(String str) {
        JSONObject json = CryptoUtils.encodeToJson(str);
        return new Pair<>(3, json);
    }

    /**
     * Builds a JSON-bodied payload. The raw length counts characters, not bytes. If str is null,
     * the length call throws and the payload keeps empty headers and an empty JSON body.
     */
    public RequestPayload buildPlainResult(String str) {
        JSONObject body = new JSONObject();
        RequestPayload payload = new RequestPayload();
        HashMap<String, String> headers = new HashMap<>();
        int type = 3;
        try {
            payload.setRawLength(str.length());
            // Passes false, so encryption failures here are never reported.
            Pair<Integer, JSONObject> loadResponse = getInstance().loadResponse(str, false);
            if (loadResponse != null) {
                body = loadResponse.second;
                Integer num = loadResponse.first;
                type = num != null ? num.intValue() : 3;
            }
            // These two fields are added to the body for both types, so an armor envelope carries
            // them next to the ciphertext.
            body.put(StringDecoder.decode(new byte[]{}, 59), SdkVersion.getVersionName());
            body.put(TextDecoder.decode(new byte[]{}, 1), StringDecoder.decode(new byte[]{}, 130));
            // Headers are set only when the armor envelope was used, so a type-3 body is sent
            // without them.
            if (type != 3) {
                headers.put(TextDecoder.decode(new byte[]{}, 58), SdkVersion.getVersionName());
                headers.put(StringDecoder.decode(new byte[]{}, 243), StringDecoder.decode(new byte[]{}, 190));
                headers.put(TextDecoder.decode(new byte[]{}, 193), String.valueOf(type));
            }
        } catch (Throwable unused) {
        }
        payload.setHeaders(headers);
        payload.setJsonBody(body);
        return payload;
    }

    /**
     * Same scheme as buildPlainResult, but the type-4 body is the gzip-then-encrypt byte array
     * rather than a JSON envelope. Body and headers are set only at the end of each branch, so a
     * thrown error leaves just the raw length.
     */
    public RequestPayload buildEncodedResult(String str) {
        Object body;
        RequestPayload payload = new RequestPayload();
        HashMap<String, String> headers = new HashMap<>();
        int type = 3;
        try {
            payload.setRawLength(str.length());
            Pair<Integer, ?> decodeResponse = getInstance().decodeResponse(str);
            if (decodeResponse != null) {
                body = decodeResponse.second;
                Integer num = (Integer) decodeResponse.first;
                if (num != null) {
                    type = num.intValue();
                }
            } else {
                body = null;
            }
            // The byte[] cast relies on loadEncrypted returning a byte array exactly when the type
            // is 4.
            if (type == 4) {
                headers.put(TextDecoder.decode(new byte[]{}, 143), SdkVersion.getVersionName());
                headers.put(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 214));
                headers.put(TextDecoder.decode(new byte[]{}, 72), String.valueOf(type));
                byte[] bytes = (byte[]) body;
                // This extra fixed header is added only for the byte body.
                headers.put(StringDecoder.decode(new byte[]{}, 175), TextDecoder.decode(new byte[]{}, 11));
                payload.setBytesBody(bytes);
                payload.setHeaders(headers);
            } else {
                // If CryptoUtils produced no object, the put below throws and is swallowed,
                // leaving the payload without a body.
                JSONObject json = (JSONObject) body;
                json.put(TextDecoder.decode(new byte[]{}, 142), SdkVersion.getVersionName());
                json.put(StringDecoder.decode(new byte[]{}, 30), TextDecoder.decode(new byte[]{}, 96));
                payload.setJsonBody(json);
                payload.setHeaders(headers);
            }
        } catch (Throwable unused) {
        }
        return payload;
    }

    /**
     * Accepts the armor result only if the envelope has a non-empty value under the ciphertext
     * key. Otherwise it reports code 3, but only when the cipher is available and reportFailure is
     * true. For example, an unavailable cipher skips encryption silently and returns type 3.
     */
    private Pair<Integer, JSONObject> loadWithCache(String str, boolean reportFailure) {
        JSONObject json = (TextUtils.isEmpty(str) || !ArmorCipher.isAvailable()) ? null : encryptToJson(str);
        if (json != null && !TextUtils.isEmpty(json.optString(TextDecoder.decode(new byte[]{}, 111)))) {
            return new Pair<>(4, json);
        }
        if (ArmorCipher.isAvailable() && reportFailure) {
            EventReporter.getInstance().reportIdTimed(3, -1L, null);
        }
        return fallbackParse(str);
    }

    /**
     * Decrypts, then decompresses. An empty result is reported with code 1 when decryption gave
     * nothing and code 2 when decryption gave bytes but decompression gave nothing, with str as
     * context. Null or empty input returns null without a report.
     */
    private static String decodeBytes(byte[] data, String str) {
        try {
            if (data != null && data.length != 0) {
                byte[] decrypted = ArmorCipher.getInstance().decrypt(data);
                String decompress = GzipUtils.decompress(decrypted);
                if (TextUtils.isEmpty(decompress)) {
                    EventReporter.getInstance().reportIdTimed((decrypted == null || decrypted.length == 0) ? 1 : 2, -1L, str);
                    return null;
                }
                return decompress;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }

    /**
     * When armor is disabled, or the enabled check throws, the result is type 3 from
     * parseJsonResponse.
     */
    public Pair<Integer, JSONObject> loadResponse(String str, boolean reportFailure) {
        try {
            if (AppContextHolder.getInstance().isArmorEnabled()) {
                return loadWithCache(str, reportFailure);
            }
        } catch (Throwable t) {
            LogUtils.log(t.getMessage());
        }
        return parseJsonResponse(str);
    }

    /**
     * The tag is used only as report context. Compression runs before encryption, mirroring
     * decodeBytes, which decrypts before decompressing.
     */
    public Pair<Integer, ?> loadEncrypted(String str, String tag) {
        byte[] encrypted;
        if (TextUtils.isEmpty(str)) {
            return fallbackParse(str);
        }
        if (ArmorCipher.isAvailable()) {
            byte[] compress = GzipUtils.compress(str.getBytes(StandardCharsets.UTF_8));
            encrypted = ArmorCipher.getInstance().encrypt(compress);
        } else {
            encrypted = null;
        }
        // A missing cipher falls back silently; only a failed encryption with an available cipher
        // is reported.
        if (encrypted == null || encrypted.length == 0) {
            if (ArmorCipher.isAvailable()) {
                EventReporter.getInstance().reportIdTimed(3, -1L, tag);
            }
            return fallbackParse(str);
        }
        return new Pair<>(4, encrypted);
    }

    /**
     * The Boolean is FALSE for the raw-bytes path and TRUE for the JSON path. The caller's
     * reportFailure is passed as decryptJson's copyField, while failure reporting there is always
     * on.
     */
    public static Pair<Boolean, JSONObject> parseNetworkResponse(DownloadResponse downloadResponse, String str, boolean reportFailure) {
        if (HeaderChecker.isMarked(downloadResponse.getHeaders())) {
            return new Pair<>(Boolean.FALSE, parseBytes(downloadResponse.getBodyBytes(), str));
        }
        String bodyText = downloadResponse.getBody();
        // The body is treated as bytes only when it matches none of the four text tests; any one
        // match sends it down the JSON path.
        if (bodyText != null && !bodyText.startsWith(TextDecoder.decode(new byte[]{}, 100))
                && !bodyText.endsWith(TextDecoder.decode(new byte[]{}, 148))
                && !bodyText.contains(TextDecoder.decode(new byte[]{}, 47))
                && !bodyText.contains(TextDecoder.decode(new byte[]{}, 206))) {
            return new Pair<>(Boolean.FALSE, parseBytes(downloadResponse.getBodyBytes(), str));
        }
        JSONObject json = null;
        // Unparsable or null text leaves json null, so decryptJson returns null.
        if (bodyText != null) {
            try {
                json = new JSONObject(bodyText);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        }
        return new Pair<>(Boolean.TRUE, decryptJson(json, true, reportFailure));
    }

    /**
     * Returns the original envelope unchanged when decryption yields empty text, throws, or the
     * plaintext is not JSON. Otherwise it returns a new object parsed from the plaintext.
     */
    public static JSONObject decryptJson(JSONObject json, boolean reportFailure, boolean copyField) {
        JSONObject result = json;
        if (json == null) {
            return null;
        }
        String decryptPayload;
        String optString;
        try {
            decryptPayload = decryptPayload(json, reportFailure);
            // Read from the envelope before result is replaced, because the decrypted object does
            // not contain it; it defaults to "".
            optString = json.optString(StringDecoder.decode(new byte[]{}, 55), "");
            if (TextUtils.isEmpty(decryptPayload)) {
                return result;
            }
        } catch (Exception e) {
            return result;
        }
        try {
            result = new JSONObject(decryptPayload);
        } catch (Throwable t) {
            return result;
        }
        if (copyField) {
            try {
                result.put(StringDecoder.decode(new byte[]{}, 178), optString);
            } catch (Throwable unused) {
            }
        }
        return result;
    }

    /**
     * The type defaults to -1 when missing, so the payload is returned as stored. Decryption
     * errors return null. An empty armor result is reported with code 1 when reportFailure is set.
     */
    public static String decryptPayload(JSONObject json, boolean reportFailure) {
        if (json == null) {
            return null;
        }
        try {
            int optInt = json.optInt(TextDecoder.decode(new byte[]{}, 58), -1);
            String payload = json.optString(StringDecoder.decode(new byte[]{}, 200));
            // 3: CryptoUtils encoding, 4: armor encryption; other types are returned as they are
            if (optInt == 3) {
                payload = CryptoUtils.decrypt(payload);
            } else if (optInt == 4) {
                payload = ArmorCipher.getInstance().decrypt(payload);
                if (TextUtils.isEmpty(payload) && reportFailure) {
                    EventReporter.getInstance().reportIdTimed(1, -1L, null);
                }
            }
            return payload;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns null when decoding gives empty text or the text is not valid JSON; parse errors are
     * logged.
     */
    public static JSONObject parseBytes(byte[] data, String str) {
        try {
            String decodeBytes = decodeBytes(data, str);
            if (!TextUtils.isEmpty(decodeBytes)) {
                return new JSONObject(decodeBytes);
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return null;
    }
}
