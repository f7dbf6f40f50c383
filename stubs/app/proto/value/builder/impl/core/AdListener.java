// Stand-in for the missing part of the ad SDK: AdListener, which reads the values of a bridge call
// (a SparseArray keyed by index) as a value set.
package app.proto.value.builder.impl.core;

import android.util.SparseArray;

public class AdListener {
    // The bridge used where none is given: it answers no call and holds no values.
    public static final com.bykv.vk.openvk.api.proto.Bridge NULL_BRIDGE = new com.bykv.vk.openvk.api.proto.Bridge() {
        @Override
        public <T> T call(int key, com.bykv.vk.openvk.api.proto.ValueSet args, Class<T> returnType) {
            return null;
        }

        @Override
        public com.bykv.vk.openvk.api.proto.ValueSet values() {
            return null;
        }
    };
    private final SparseArray<Object> values;

    public AdListener(SparseArray<Object> p0) {
        values = p0 != null ? p0 : new SparseArray<>();
    }

    public com.bykv.vk.openvk.api.proto.ValueSet toValueSet() {
        return new Values(values);
    }

    public static interface ValueSetImpl {
        SparseArray<Object> sparseArray();

        default int intValue(int key, int def) {
            Object v = sparseArray().get(key);
            return v instanceof Number ? ((Number) v).intValue() : def;
        }

        default <T> T objectValue(int key, Class<T> type) {
            Object v = sparseArray().get(key);
            return type != null && type.isInstance(v) ? type.cast(v) : null;
        }
    }

    private static final class Values extends com.bykv.vk.openvk.api.proto.ValueSet implements ValueSetImpl {
        Values(SparseArray<Object> values) {
            super(values);
        }
    }
}
