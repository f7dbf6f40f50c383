// Stand-in for the missing part of the ad SDK: AdListener, with the members the tree's files use.
package app.plugin.host.api.proto.bridge;

public class AdListener {
    public static final com.bykv.vk.openvk.api.proto.ValueSet DEFAULT_VALUE_SET = null;
    public AdListener(android.util.SparseArray p0) {
    }
    public AdListener() {
    }
    public Object build() {
        return null;
    }

    public static interface Values {
        default int intValue(int p0) {
            return 0;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            return null;
        }
        default String stringValue(int p0) {
            return null;
        }
        default float floatValue(int p0) {
            return 0f;
        }
        default long longValue(int p0) {
            return 0L;
        }
    }
}
