/*
 * Picks one of two map entries depending on whether a marker key holds a non-empty value, and
 * returns null for a null or empty map.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.text.TextUtils;

import com.obfuscator.runtime.text.StringDecoder;

import java.util.Map;

import strings.runtime.secondary.text.decoder.SecondaryStringDecoder;

public class PreferredValueResolver {

    public static String getPreferredValue(Map<String, String> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            String fallbackKey;
            String keyFromMap = dataMap.get(StringDecoder.decode(new byte[]{}, 197));
            // A missing or empty marker selects the first key. The chosen entry may itself be
            // absent, which gives null.
            if (TextUtils.isEmpty(keyFromMap)) {
                fallbackKey = StringDecoder.decode(new byte[]{}, 142);
            } else {
                fallbackKey = SecondaryStringDecoder.decode(new byte[]{}, 107);
            }

            String result = dataMap.get(fallbackKey);
            return result;
        } else {
            return null;
        }
    }
}
