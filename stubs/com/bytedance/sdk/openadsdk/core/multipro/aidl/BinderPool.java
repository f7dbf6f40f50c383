// Stand-in for the ad SDK's cross-process binder pool (not in the tree): this build runs the SDK in the app's own
// process and starts no binder service, so the pool holds no binder for any code.
package com.bytedance.sdk.openadsdk.core.multipro.aidl;

import android.content.Context;
import android.os.IBinder;

public class BinderPool {
    private static final BinderPool INSTANCE = new BinderPool();

    public static BinderPool getInstance(Context context) {
        return INSTANCE;
    }

    public IBinder queryBinder(int code) {
        return null;
    }
}
