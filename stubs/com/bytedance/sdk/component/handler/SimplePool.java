// Stand-in for the ad SDK's small object pool (not served): keeps up to its size of released objects for reuse.
package com.bytedance.sdk.component.handler;

import java.util.ArrayDeque;

public class SimplePool<T> {
    private final int maxSize;
    private final ArrayDeque<T> items = new ArrayDeque<>();

    private SimplePool(int maxSize) {
        this.maxSize = maxSize;
    }

    public static <T> SimplePool<T> create(int maxSize) {
        return new SimplePool<>(maxSize);
    }

    public synchronized T obtain() {
        return items.poll();
    }

    public synchronized boolean recycle(T item) {
        if (items.size() >= maxSize || items.contains(item)) {
            return false;
        }
        items.push(item);
        return true;
    }
}
