// Stand-in for the ad SDK's cross-process permission service interface (an AIDL interface, not in the tree):
// registers a request's listener and hands a request's result to the main process.
package com.bytedance.sdk.openadsdk.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.core.multipro.aidl.listener.PermissionListenerImpl;

public interface IPermissionManager extends IInterface {
    void registerPermissionListener(String requestId, PermissionListenerImpl listener) throws RemoteException;

    void onPermissionResult(String requestId, String denyList) throws RemoteException;

    abstract class Stub extends android.os.Binder implements IPermissionManager {
        private static final String DESCRIPTOR = "com.bytedance.sdk.openadsdk.core.IPermissionManager";

        public static IPermissionManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPermissionManager ? (IPermissionManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
