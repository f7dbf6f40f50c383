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

    public static enum Params {
        ;
        public int intValue(int p0) {
            return 0;
        }
        public String stringValue(int p0) {
            return null;
        }
        public boolean booleanValue(int p0) {
            return false;
        }
    }
}
