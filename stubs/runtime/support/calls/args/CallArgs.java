// Stand-in for the ad SDK's bridge-call helper (not in the tree): fills a SparseArray call with its call number
// under the call key and its result type under the type key.
package runtime.support.calls.args;

import android.util.SparseArray;

public class CallArgs {
    public static void fill(int call, SparseArray<Object> args, int callKey, int typeKey, Class<?> type) {
        args.put(callKey, call);
        args.put(typeKey, type);
    }
}
