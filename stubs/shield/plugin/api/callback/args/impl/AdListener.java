// Stand-in for the missing part of the ad SDK: AdListener, with the members the tree's files use.
package shield.plugin.api.callback.args.impl;

public class AdListener {
    public AdListener(android.util.SparseArray p0) {
    }
    public AdListener() {
    }
    public Object parse() {
        return null;
    }

    public static interface Params {
        default int intValue(int p0) {
            return 0;
        }
        default String stringValue(int p0) {
            return null;
        }
        default boolean booleanValue(int p0) {
            return false;
        }
    }
}
