/*
 * Builds two signed request payloads from fixed decoded values. buildBaseParams returns a JSON
 * string holding fixed fields, a formatted timestamp, a fresh UUID stored under two keys, and a
 * hash over a fixed concatenation of those values. appendSignedParams appends key-value pairs to a
 * URL. They carry an RSA-encrypted copy of appSecret, a timestamp string AES-encrypted with
 * appSecret, and an HMAC over six of the fields. Neither method keeps state, and each call's
 * output differs because of the clock (and, for buildBaseParams, the UUID).
 */
package com.bytedance.sdk.openadsdk.core.crypto;

import com.bytedance.sdk.component.utils.CodecUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.UUID;

import guard.runtime.strings.codec.impl.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestBuilder {

    // 按固定格式格式化时间戳
    private static String formatDate(long timestamp) {
        // The formatter is created per call, so concurrent calls share no formatter state. The
        // output depends on the pattern and the default time zone and locale.
        String formatPattern = StringDecoder.decode(new byte[]{
        }, 62);
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        return sdf.format(calendar.getTime());
    }

    public static String buildBaseParams() {
        JSONObject baseParams = new JSONObject();
        try {
            String leadParam = StringDecoder.decode(new byte[]{
            }, 141);
            baseParams.put(StringDecoder.decode(new byte[]{
            }, 179), leadParam);
            String lateParam = com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 204);
            baseParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 237), lateParam);

            long currentTime = System.currentTimeMillis();
            String currentDate = formatDate(currentTime);
            baseParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 111), currentDate);

            String trailParam = StringDecoder.decode(new byte[]{
            }, 98);
            baseParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 19), trailParam);
            String midParam = StringDecoder.decode(new byte[]{
            }, 93);
            baseParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 110), midParam);

            // 动态生成随机数
            String requestId = UUID.randomUUID().toString();
            // The same UUID serves as request id and nonce. It is stored under two keys and enters
            // the hash twice.
            String nonce = requestId;
            baseParams.put(StringDecoder.decode(new byte[]{
            }, 175), requestId);
            baseParams.put(StringDecoder.decode(new byte[]{
            }, 150), requestId);

            // 动态生成签名
            StringBuilder combined = new StringBuilder();
            // The hash input order is lead, mid, nonce, date, nonce, late, trail, which is not the
            // order the fields were put into the JSON. Changing the order or any value changes
            // requestSign.
            combined.append(leadParam);
            combined.append(midParam);
            combined.append(nonce);

            // 签名的时间戳参与签名
            combined.append(currentDate);
            // 签名的随机数参与签名
            combined.append(nonce);
            combined.append(lateParam);
            combined.append(trailParam);
            String requestSign = CodecUtils.hash(combined.toString());
            baseParams.put(StringDecoder.decode(new byte[]{
            }, 123), requestSign);

        } catch (JSONException e) { // do nothing
        }

        // On a JSONException, the partly filled object is still serialized and returned.
        return baseParams.toString();
    }

    public static String appendSignedParams(String url, String appSecret) {
        StringBuilder urlBuilder = new StringBuilder(url);
        // url must not be null, because the StringBuilder constructor above runs outside the try.
        // A fixed separator is appended before the first pair.
        urlBuilder.append(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
        }, 113));
        try {
            JSONObject signParams = new JSONObject();
            String headField = com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 126);
            signParams.put(StringDecoder.decode(new byte[]{
            }, 35), headField);
            String nextField = StringDecoder.decode(new byte[]{
            }, 85);
            signParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 124), nextField);
            String middleField = StringDecoder.decode(new byte[]{
            }, 122);
            signParams.put(StringDecoder.decode(new byte[]{
            }, 247), middleField);
            String tailField = StringDecoder.decode(new byte[]{
            }, 38);
            signParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 87), tailField);

            // 加密AES密钥
            byte[] aesKey = appSecret.getBytes();
            String rsaKey = com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 238);
            String encryptedKey = CryptoUtils.rsaEncrypt(aesKey, rsaKey);
            signParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 16), encryptedKey);
            long requestTimestamp = System.currentTimeMillis();
            // The plaintext is a fixed prefix followed by the millisecond clock value, so it
            // changes on every call.
            String stringBuilder = StringDecoder.decode(new byte[]{
            }, 182) + requestTimestamp;

            // AES加密requestTimestamp
            String encryptedTimestamp = CryptoUtils.aesCrypt(true, stringBuilder.getBytes(), appSecret);
            signParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 26), encryptedTimestamp);
            String hmacKey = com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 28);

            // HMAC签名拼接
            String[] fields = new String[]{
                    headField,
                    nextField,
                    middleField,
                    encryptedKey,
                    encryptedTimestamp,
                    tailField
            };

            // The HMAC input is the six values in this array's order, joined with no separator.
            // This order differs from the order the keys went into signParams.
            StringBuilder hmacInput = new StringBuilder();
            for (String field : fields) {
                hmacInput.append(field);
            }

            // 生成HMAC签名
            String hmacSignature = CryptoUtils.hmac(hmacInput.toString(), hmacKey);
            signParams.put(com.stringguard.codec.alt.StringDecoder.decode(new byte[]{
            }, 73), hmacSignature);

            // 拼接最终URL
            Iterator<String> keys = signParams.keys();
            // Each pair is written as key, separator, value, then a trailing separator. The
            // deleteCharAt below removes exactly one char after the last pair.
            while (keys.hasNext()) {
                String key = keys.next();
                String value = signParams.getString(key);
                urlBuilder.append(key).append(StringDecoder.decode(new byte[]{
                }, 0)).append(value).append(StringDecoder.decode(new byte[]{
                }, 75));
            }
            // 移除最后的分隔符
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);

            return urlBuilder.toString();
        } catch (Exception e) {
            // Any failure, such as a null appSecret or a crypto error, returns null rather than a
            // partial URL.
            return null;
        }
    }
}
