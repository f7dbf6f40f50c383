/*
 * LRU cache whose map holds SoftReference wrappers in access order, so iteration starts at the
 * least recently used key. get returns a live value, or on a miss or a cleared reference asks
 * create for one and stores it. put replaces a value. Both add sizeOf weights to size and then
 * call trimToSize, which removes eldest entries until size fits the limit. Counters change under
 * the instance lock, and toString reports the hit rate. sizeOf and create are public and
 * non-final, defaulting to a weight of 1 per entry and to creating nothing.
 */
package com.bytedance.sdk.component.cache.lru;

import com.bytedance.sdk.component.utils.LogUtils;
import com.text.codec.runtime.StringDecoder;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

import guard.strings.codec.core.impl.TextDecoder;
import guard.strings.format.core.MessageJoiner;

/**
 * LRU cache holding its values through soft references, so the garbage collector may clear entries at any time.
 */
public class LruCache2<K, V> {
    private final LinkedHashMap<K, SoftReference<V>> map;
    private int size;
    private int maxSize;
    private int putCount;
    private int createCount;
    private int evictionCount;
    private int hitCount;
    private int missCount;

    public LruCache2(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 105));
        } else {
            this.maxSize = maxSize;
            // The third argument true selects access order, so each get moves its key to the end
            // and the iterator's first entry is the eldest.
            this.map = new LinkedHashMap<>(0, 0.75F, true);
        }
    }

    private int safeSizeOf(K key, V value) {
        int result = this.sizeOf(key, value);
        if (result < 0) {
            StringBuilder builder = new StringBuilder(TextDecoder.decode(new byte[]{}, 80)).append(key);
            throw new IllegalStateException(MessageJoiner.decodeAndAppend(new byte[]{}, 136, builder, value));
        } else {
            return result;
        }
    }

    public int sizeOf(K key, V value) {
        return 1;
    }

    @Override
    public synchronized final String toString() {
        int combined = this.hitCount + this.missCount;
        int hitCount = 0;
        if (combined != 0) {
            // The hit rate is an integer percentage, for example 3 hits and 1 miss give 300 / 4 =
            // 75.
            hitCount = this.hitCount * 100 / combined;
        }
        return String.format(TextDecoder.decode(new byte[]{}, 63), new Object[]{this.maxSize, this.hitCount, this.missCount, hitCount});
    }

    public final V get(K key) {
        if (key == null) {
            throw new NullPointerException(TextDecoder.decode(new byte[]{}, 37));
        } else {
            Object soft = null;
            V v;
            synchronized (this) {
                SoftReference<V> ref = this.map.get(key);
                if (ref != null) {
                    soft = ref.get();
                    if (soft != null) {
                        ++this.hitCount;
                        return (V) soft;
                    }
                    // A reference whose value was collected is dropped and counted as a miss, so
                    // create is tried for that key.
                    this.map.remove(key);
                }
                ++this.missCount;
            }
            // create runs outside the lock, so another thread may store the same key before this
            // result is inserted. The next block handles that case.
            v = this.create(key);
            if (v == null) {
                return null;
            }
            synchronized (this) {
                ++this.createCount;
                SoftReference<V> ref = this.map.put(key, new SoftReference<V>(v));
                if (ref != null) {
                    soft = ref.get();
                }
                if (soft != null) {
                    // another thread stored a live value meanwhile; keep it
                    this.map.put(key, ref);
                } else {
                    this.size += this.safeSizeOf(key, v);
                }
            }
            if (soft != null) {
                return (V) soft;
            } else {
                this.trimToSize(this.maxSize);
                return v;
            }
        }
    }

    public final V put(K key, V value) {
        if (key != null && value != null) {
            V v = null;
            synchronized (this) {
                ++this.putCount;
                // The new value's weight is added before insertion, and a live replaced value's
                // weight is subtracted. Replacing one default-weight value with another therefore
                // leaves size unchanged.
                this.size += this.safeSizeOf(key, value);
                SoftReference<V> ref = this.map.put(key, new SoftReference<V>(value));
                if (ref != null) {
                    v = ref.get();
                    if (v != null) {
                        this.size -= this.safeSizeOf(key, v);
                    }
                }
            }
            this.trimToSize(this.maxSize);
            return v;
        } else {
            throw new NullPointerException(TextDecoder.decode(new byte[]{}, 160));
        }
    }

    public void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                if (this.size < 0 || this.map.isEmpty() && this.size != 0) {
                    // inconsistent size bookkeeping: log and reset
                    LogUtils.log(TextDecoder.decode(new byte[]{}, 97), new StringBuilder(StringDecoder.decode(new byte[]{}, 117)).append(this.size).append(TextDecoder.decode(new byte[]{}, 11)).append(maxSize).toString());
                    this.size = 0;
                    this.map.clear();
                } else {
                    if (this.size <= maxSize) {
                        return;
                    }
                    // The eldest entry goes first. For example, with maxSize 2 and keys A, B and C
                    // put in that order at weight 1, size reaches 3 and A is removed.
                    Map.Entry<K, SoftReference<V>> toEvict = this.map.entrySet().iterator().next();
                    if (toEvict == null) {
                        return;
                    }
                    K key = toEvict.getKey();
                    SoftReference<V> value = toEvict.getValue();
                    this.map.remove(key);
                    if (value != null) {
                        V v = value.get();
                        this.size -= this.safeSizeOf(key, v);
                    }
                    ++this.evictionCount;
                    continue;
                }
            }
            return;
        }
    }

    public final void evictAll() {
        // A limit of -1 is below any non-negative size, so trimToSize keeps removing eldest
        // entries.
        this.trimToSize(-1);
    }

    public V create(K key) {
        return null;
    }
}
