package app.overlay.control;

import app.cache.request.AdEventType;

/**
 * One ad event as handed to a {@link app.ad.callback.ResultCallback}: the request (or state) it
 * belongs to, what happened to it, and an extra value such as an error message.
 */
public class TypedValue2<T> {
    private final T value;
    private final AdEventType meta;
    private final Object extra;

    public TypedValue2(T value, AdEventType meta, Object extra) {
        this.value = value;
        this.meta = meta;
        this.extra = extra;
    }

    public T getValue() {
        return value;
    }

    public AdEventType getMeta() {
        return meta;
    }

    @Override
    public String toString() {
        return "TypedValue2(value=" + value + ", meta=" + meta + ", extra=" + extra + ")";
    }
}
