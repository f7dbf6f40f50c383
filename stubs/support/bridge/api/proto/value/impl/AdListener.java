// Stand-in for the missing part of the ad SDK: AdListener, with the members the tree's files use.
package support.bridge.api.proto.value.impl;

public class AdListener {
    public AdListener(android.util.SparseArray p0) {
    }
    public AdListener() {
    }
    public Object build() {
        return null;
    }

    public static interface ValueReader {
        default int intValue(int p0) {
            return 0;
        }
        default <T> T objectValue(int p0, Class<T> p1) {
            return null;
        }
    }
}
