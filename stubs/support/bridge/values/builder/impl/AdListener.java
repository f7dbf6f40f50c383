// Stand-in for the missing part of the ad SDK's plugin protocol: AdListener, which builds and reads the values of a
// bridge call (a SparseArray keyed by index) as a value set.
package support.bridge.values.builder.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

public class AdListener {
    private final SparseArray<Object> values;

    public AdListener(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public static AdListener create() {
        return new AdListener(null);
    }

    public AdListener putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(values);
    }

    public interface ValueSetImpl {
        int intValue(int key);

        String stringValue(int key);

        <T> T objectValue(int key, Class<T> type);

        SparseArray<Object> sparseArray();
    }

    private static final class Values extends ValueSet implements ValueSetImpl {
        Values(SparseArray<Object> values) {
            super(values);
        }

        @Override
        public int intValue(int key) {
            Object v = sparseArray().get(key);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object v = sparseArray().get(key);
            return type != null && type.isInstance(v) ? type.cast(v) : null;
        }
    }
}
