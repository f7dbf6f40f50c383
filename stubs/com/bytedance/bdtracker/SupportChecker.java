// Stand-in for AppLog's lazily computed value (com.bytedance.bdtracker, not served): computes once from the first call's arguments, then answers from the cache.
package com.bytedance.bdtracker;

public abstract class SupportChecker<T> {
    private volatile boolean computed;
    private T value;

    protected abstract T check(Object... args);

    public T get(Object... args) {
        if (!computed) {
            synchronized (this) {
                if (!computed) {
                    value = check(args);
                    computed = true;
                }
            }
        }
        return value;
    }
}
