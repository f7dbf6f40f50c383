// Stand-in for the missing part of the ad SDK: PluginBridge, with the members the tree's files use.
package oOoOoOO.plugin.api.proto.value.bridge;

public class PluginBridge {
    public PluginBridge(android.util.SparseArray p0) {
    }
    public PluginBridge() {
    }
    public static oOoOoOO.plugin.api.proto.value.bridge.PluginBridge create() {
        return null;
    }
    public com.bykv.vk.openvk.api.proto.PluginValueSet build() {
        return null;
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
