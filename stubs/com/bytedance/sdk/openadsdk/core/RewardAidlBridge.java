// Stand-in for the ad SDK's cross-process reward service (an AIDL interface, not in the tree): hands a call for an ad
// to the callbacks registered in the process that shows it. The other process is not rebuilt: the binder pool hands
// out no binder, so no service is found.
package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface RewardAidlBridge extends IInterface {
    String DESCRIPTOR = "com.bytedance.sdk.openadsdk.core.RewardAidlBridge";

    Bundle dispatch(String adId, String method, Bundle data) throws RemoteException;

    abstract class Stub {
        // The service of this process behind the binder; none for a binder of another process or none.
        public static RewardAidlBridge asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof RewardAidlBridge ? (RewardAidlBridge) local : null;
        }
    }
}
