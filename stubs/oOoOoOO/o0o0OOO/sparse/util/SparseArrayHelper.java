// Stand-in for the missing part of the ad SDK: SparseArrayHelper, with the members the tree's files use.
package oOoOoOO.o0o0OOO.sparse.util;

public class SparseArrayHelper {
    /** Puts the action code and the expected result class at the keys the bridge reads them from. */
    public static void putAction(int action, android.util.SparseArray array, int actionKey, int classKey, Class type) {
        array.put(actionKey, action);
        array.put(classKey, type);
    }
}
