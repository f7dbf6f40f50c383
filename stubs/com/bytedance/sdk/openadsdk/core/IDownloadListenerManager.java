// Stand-in for the ad SDK's cross-process download service (an AIDL interface, not in the tree): keeps the
// download listeners of the SDK's other process and takes its download events. The other process is not
// rebuilt: the binder pool hands out no binder, so no service is found.
package com.bytedance.sdk.openadsdk.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDownloadListenerManager extends IInterface {
    String DESCRIPTOR = "com.bytedance.sdk.openadsdk.core.IDownloadListenerManager";

    void registerListener(String tag, IDownloadListener listener) throws RemoteException;

    void unregisterListener(String tag, IDownloadListener listener) throws RemoteException;

    void onDownloadEvent(String tag, String event, long startTime, long endTime, String source, String extra)
            throws RemoteException;

    abstract class Stub {
        // The service of this process behind the binder; none for a binder of another process or none.
        public static IDownloadListenerManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDownloadListenerManager ? (IDownloadListenerManager) local : null;
        }
    }
}
