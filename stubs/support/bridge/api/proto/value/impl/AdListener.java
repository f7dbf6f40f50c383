// Stand-in for the missing part of the ad SDK: AdListener, which wraps the values of a bridge call (a SparseArray keyed by index) in a ValueReader.
package support.bridge.api.proto.value.impl;

public class AdListener {
    // The values a bridge function holds before any call: none.
    public static final com.bykv.vk.openvk.api.proto.ValueSet DEFAULT_VALUES = new com.bykv.vk.openvk.api.proto.ValueSet();
    private final android.util.SparseArray values;

    public AdListener(android.util.SparseArray p0) {
        values = p0 != null ? p0 : new android.util.SparseArray();
    }
    public AdListener() {
        this(null);
    }
    public Object build() {
        final android.util.SparseArray read = values;
        return new ValueReader() {
            @Override
            public Object value(int key) {
                return read.get(key);
            }
        };
    }

    public static interface ValueReader {
        default Object value(int key) {
            return null;
        }
        default int intValue(int p0) {
            Object v = value(p0);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }
        default float floatValue(int p0) {
            Object v = value(p0);
            return v instanceof Number ? ((Number) v).floatValue() : 0f;
        }
        default boolean booleanValue(int p0) {
            Object v = value(p0);
            return v instanceof Boolean && (Boolean) v;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            Object v = value(p0);
            return p1 != null && p1.isInstance(v) ? p1.cast(v) : null;
        }
    }
}
