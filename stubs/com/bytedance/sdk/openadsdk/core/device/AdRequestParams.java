// Stand-in for the ad SDK's request parameter set (not in the tree): named values a request hands to the host's
// bridge, filled in a chain.
package com.bytedance.sdk.openadsdk.core.device;

import java.util.HashMap;
import java.util.Map;

public class AdRequestParams<K, V> {
    private final Map<K, V> values = new HashMap<>();

    public AdRequestParams<K, V> put(K key, V value) {
        values.put(key, value);
        return this;
    }

    public Map<K, V> getValues() {
        return values;
    }
}
