// Stand-in for the missing part of the ad SDK: PluginBridge, with the members the tree's files use.
package guard.plugin.bridge.value.core.impl;

public class PluginBridge {
    public PluginBridge(android.util.SparseArray p0) {
    }
    public PluginBridge() {
    }
    public com.bykv.vk.openvk.api.proto.PluginValueSet getValueSet() {
        return null;
    }

    public static interface ValueSetImpl {
        default int intValue(int p0, int p1) {
            return 0;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            return null;
        }
    }
}
