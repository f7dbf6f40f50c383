// Stand-in for the ad SDK's stored-map cipher step (not served): decrypts or encrypts a map's string values, and its keys when asked;
// with no cipher the map is kept as it is.
package com.bytedance.sdk.component.storage.codec;

import com.bytedance.sdk.component.security.cipher.Codec;

import java.util.HashMap;
import java.util.Map;

public class MapProcessor {
    private static Map<String, Object> apply(Map<?, ?> map, Codec codec, boolean keys, boolean encrypt) {
        Map<String, Object> result = new HashMap<>();
        if (map == null) {
            return result;
        }
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            String key = String.valueOf(entry.getKey());
            Object value = entry.getValue();
            if (codec != null) {
                if (keys) {
                    key = encrypt ? codec.encrypt(key) : codec.decrypt(key);
                }
                if (value instanceof String) {
                    value = encrypt ? codec.encrypt((String) value) : codec.decrypt((String) value);
                }
            }
            result.put(key, value);
        }
        return result;
    }

    public Map<String, Object> decode(Map map, Codec codec, boolean keys) {
        return apply(map, codec, keys, false);
    }

    public Map<String, Object> encode(Map map, Codec codec, boolean keys) {
        return apply(map, codec, keys, true);
    }
}
