package app.cache;

public class ExpiringHolder<T> {

    private long timestampMillis;
    private T value;
    // 0 means the value never expires
    private long ttlMillis;

    public ExpiringHolder(long ttl) {
        this.ttlMillis = ttl > 0 ? ttl : 0L;
    }

    public boolean isExpired() {
        if (this.ttlMillis == 0L) {
            return false;
        }
        return Math.abs(System.currentTimeMillis() - this.timestampMillis) > this.ttlMillis;
    }

    // Returns the value even when expired, but clears it afterwards.
    public final T take() {
        if (isExpired()) {
            T t = this.value;
            this.value = null;
            return t;
        }
        return this.value;
    }

    public final void set(T value) {
        this.value = value;
        this.timestampMillis = System.currentTimeMillis();
    }

    // Returns null and clears the value once it has expired.
    public final T get() {
        if (isExpired()) {
            this.value = null;
            return null;
        }
        return this.value;
    }
}
