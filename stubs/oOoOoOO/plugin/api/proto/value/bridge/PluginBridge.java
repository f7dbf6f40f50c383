// Stand-in for the missing part of the ad SDK: PluginBridge, with the members the tree's files use.
package oOoOoOO.plugin.api.proto.value.bridge;

public class PluginBridge {
    public final android.util.SparseArray<Object> values;

    public PluginBridge(android.util.SparseArray p0) {
        values = p0 != null ? p0 : new android.util.SparseArray<>();
    }
    public PluginBridge() {
        this(null);
    }
    public static oOoOoOO.plugin.api.proto.value.bridge.PluginBridge create() {
        return new PluginBridge();
    }
    // The values put in, read back as a value set.
    public com.bykv.vk.openvk.api.proto.PluginValueSet build() {
        return new guard.plugin.bridge.value.core.impl.PluginBridge(values).getValueSet();
    }

    public static interface SparseValueSet {
        default int intValue(int p0) {
            return 0;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            return null;
        }
    }
}
