/*
 * Writes and reads a status string per instance through the logger of the CacheFactory entry for
 * id, under a key made of a fixed prefix followed by the id. Both methods act on the store only
 * when mode is 1, and both swallow exceptions, so callers get no error signal.
 */
package com.bytedance.sdk.component.stats2;

import android.content.Context;

import com.bytedance.sdk.component.config.CacheFactory;

import java.util.LinkedHashMap;
import java.util.Map;

import protect.runtime.text.codec.primary.StringDecoder;

public class StatsReporter {
    /**
     * 上报状态
     * @param context 上下文
     * @param mode 为 1 时写入状态
     * @param value 状态描述
     * @param id 实例标识
     */
    public static void report(Context context, int mode, String value, int id) {
        try {
            Map<String, String> values = new LinkedHashMap<>();
            // For any other mode the map stays empty, but it is still logged and passed to the
            // logger's report.
            if (mode == 1) {
                String key = buildKey(id);
                values.put(key, value);
            }
            SdkLogger.log(StringDecoder.decode(new byte[]{}, 17), StringDecoder.decode(new byte[]{}, 247).concat(
                String.valueOf(value)));
            // The entry is looked up twice. If get(id) returned null, the resulting exception
            // would be caught and nothing reported.
            if (CacheFactory.getInstance().get(id).getLogger() != null) {
                CacheFactory.getInstance().get(id).getLogger().report(context, values);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 获取状态描述
     * @param context 上下文
     * @param mode 为 1 时读取状态
     * @param id 实例标识
     */
    public static String fetchString(Context context, int mode, int id) {
        String stored = "";
        String result;
        // Any mode other than 1 returns an empty string without reading.
        if (mode == 1) {
            try {
                if (CacheFactory.getInstance().get(id).getLogger() != null) {
                    String key = buildKey(id);
                    stored = CacheFactory.getInstance().get(id).getLogger().fetch(context, key, "");
                }
            } catch (Exception e) {

            }
        }

        // stored is declared as a String, so this test fails only when fetch returned null, which
        // then gives "".
        if (stored instanceof String) {
            result = String.valueOf(stored);
        } else {
            result = "";
        }

        return result;
    }

    private static String buildKey(int id){
        // For id 3, the key is the prefix followed by "3", so each instance id gets its own entry.
        return StringDecoder.decode(new byte[]{}, 66).concat(String.valueOf(id));
    }
}
