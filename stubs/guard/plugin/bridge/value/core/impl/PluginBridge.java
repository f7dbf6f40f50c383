// Stand-in for the missing part of the ad SDK's plugin protocol: PluginBridge, which reads the values of a bridge
// call (a SparseArray keyed by index) as a value set.
package guard.plugin.bridge.value.core.impl;

public class PluginBridge {
    private final android.util.SparseArray values;

    public PluginBridge(android.util.SparseArray p0) {
        values = p0 != null ? p0 : new android.util.SparseArray();
    }
    public PluginBridge() {
        this(null);
    }
    public com.bykv.vk.openvk.api.proto.PluginValueSet getValueSet() {
        return new Values(values);
    }

    public static interface ValueSetImpl {
        Object value(int key);

        default int intValue(int p0, int p1) {
            Object v = value(p0);
            return v instanceof Number ? ((Number) v).intValue() : p1;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            Object v = value(p0);
            return p1 != null && p1.isInstance(v) ? p1.cast(v) : null;
        }
        default boolean booleanValue(int p0) {
            Object v = value(p0);
            return v instanceof Boolean && (Boolean) v;
        }
    }

    private static final class Values implements ValueSetImpl, com.bykv.vk.openvk.api.proto.PluginValueSet {
        private final android.util.SparseArray values;

        Values(android.util.SparseArray values) {
            this.values = values;
        }

        @Override
        public Object value(int key) {
            return values.get(key);
        }

        @Override
        public <G> G objectValue(int p0, Class<G> p1) {
            return ValueSetImpl.super.objectValue(p0, p1);
        }

        @Override
        public boolean booleanValue(int p0) {
            return ValueSetImpl.super.booleanValue(p0);
        }

        @Override
        public android.util.SparseArray<Object> sparseArray() {
            return values;
        }
    }
}
