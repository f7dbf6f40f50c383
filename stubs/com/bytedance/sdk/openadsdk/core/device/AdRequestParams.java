// Stand-in for the ad SDK's request parameter set (not in the tree): named values a request hands to the host's
// bridge, a map filled in a chain.
package com.bytedance.sdk.openadsdk.core.device;

import java.util.HashMap;
import java.util.Map;

public class AdRequestParams<K, V> extends HashMap<K, V> {
    public AdRequestParams<K, V> with(K key, V value) {
        put(key, value);
        return this;
    }

    public AdRequestParams<K, V> withAll(Map<? extends K, ? extends V> values) {
        if (values != null) {
            putAll(values);
        }
        return this;
    }
}
