// Stand-in for the missing part of the ad SDK: AdListener, which reads the values of a bridge event
// (a SparseArray keyed by index) through Values.
package app.plugin.host.api.proto.bridge;

public class AdListener {
    public static final com.bykv.vk.openvk.api.proto.ValueSet DEFAULT_VALUE_SET = null;
    private final android.util.SparseArray values;

    public AdListener(android.util.SparseArray p0) {
        values = p0 != null ? p0 : new android.util.SparseArray();
    }

    public Object build() {
        final android.util.SparseArray read = values;
        return new Values() {
            @Override
            public Object value(int key) {
                return read.get(key);
            }
        };
    }

    public static interface Values {
        Object value(int key);

        default int intValue(int p0) {
            Object v = value(p0);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            Object v = value(p0);
            return p1 != null && p1.isInstance(v) ? p1.cast(v) : null;
        }
        default String stringValue(int p0) {
            Object v = value(p0);
            return v instanceof String ? (String) v : null;
        }
        default float floatValue(int p0) {
            Object v = value(p0);
            return v instanceof Number ? ((Number) v).floatValue() : 0f;
        }
        default long longValue(int p0) {
            Object v = value(p0);
            return v instanceof Number ? ((Number) v).longValue() : 0L;
        }
    }
}
