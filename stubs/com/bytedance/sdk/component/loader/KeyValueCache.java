// Stand-in for the ad SDK's image pipeline (not served): a cache by key.
package com.bytedance.sdk.component.loader;

public interface KeyValueCache<K, V> {
    V get(K key);

    boolean put(K key, V value);
}
