// Stand-in for the missing part of the ad SDK's plugin protocol: ValueSetBuilder, which reads the values of a bridge
// call (a SparseArray keyed by index) as a value set.
package shaded.plugin.proto.values.sparse.impl;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.PluginValueSet;

public class ValueSetBuilder {
    public final SparseArray<Object> values;

    public static ValueSetBuilder create() {
        return new ValueSetBuilder(null);
    }

    public ValueSetBuilder(SparseArray<Object> values) {
        this.values = values != null ? values : new SparseArray<>();
    }

    public ValueSetBuilder putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public PluginValueSet build() {
        return new SparseValueSet(values);
    }

    public static final class SparseValueSet implements PluginValueSet {
        private final SparseArray<Object> values;

        SparseValueSet(SparseArray<Object> values) {
            this.values = values;
        }

        public int intValue(int key) {
            Object v = values.get(key);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        @Override
        public <G> G objectValue(int key, Class<G> type) {
            Object v = values.get(key);
            return type != null && type.isInstance(v) ? type.cast(v) : null;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            return values;
        }
    }
}
