// Stand-in for the missing part of the ad SDK: ValueStore, the SDK's values kept by number.
package com.bytedance.sdk.openadsdk.tools;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ValueStore {
    private static final Map<Integer, String> VALUES = new ConcurrentHashMap<>();

    public static void put(int key, String value) {
        VALUES.put(key, value == null ? "" : value);
    }
}
