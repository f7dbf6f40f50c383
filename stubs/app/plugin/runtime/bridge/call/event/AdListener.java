// Stand-in for the missing part of the ad SDK's plugin protocol: AdListener, which reads the values of a bridge
// event (a SparseArray keyed by index) through Params.
package app.plugin.runtime.bridge.call.event;

public class AdListener {
    private final android.util.SparseArray values;

    public AdListener(android.util.SparseArray p0) {
        values = p0 != null ? p0 : new android.util.SparseArray();
    }

    public Object parse() {
        final android.util.SparseArray read = values;
        return new Params() {
            @Override
            public Object value(int key) {
                return read.get(key);
            }
        };
    }

    public static interface Params {
        Object value(int key);

        default int intValue(int key) {
            Object v = value(key);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        default <T> T objectValue(int key, Class<T> type) {
            Object v = value(key);
            return type != null && type.isInstance(v) ? type.cast(v) : null;
        }
    }
}
