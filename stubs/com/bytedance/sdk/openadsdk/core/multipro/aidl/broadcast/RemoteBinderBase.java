// Stand-in for the missing part of the ad SDK: RemoteBinderBase, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core.multipro.aidl.broadcast;

public class RemoteBinderBase {
    public RemoteBinderBase() {
    }
    public void register(String p0, com.bytedance.sdk.openadsdk.core.MultiProcessListener p1) throws android.os.RemoteException {
    }
    public void broadcast(String p0, String p1) throws android.os.RemoteException {
    }
    public void registerCallback(String p0, com.bytedance.sdk.openadsdk.core.RemoteEventCallback p1) throws android.os.RemoteException {
    }
    public void unregisterCallback(String p0, com.bytedance.sdk.openadsdk.core.RemoteEventCallback p1) throws android.os.RemoteException {
    }
    public void dispatch(String p0, String p1, long p2, long p3, String p4, String p5) throws android.os.RemoteException {
    }
    public void registerCallback(String p0, com.bytedance.sdk.openadsdk.core.RemoteBundleCallback p1) throws android.os.RemoteException {
    }
    public android.os.Bundle dispatch(String p0, String p1, android.os.Bundle p2) throws android.os.RemoteException {
        return null;
    }
    public void registerCallback(String p0, com.bytedance.sdk.openadsdk.core.AidlInterfaces p1) throws android.os.RemoteException {
    }
    public void dispatchCallback(String p0, String p1, android.os.Bundle p2) throws android.os.RemoteException {
    }
}
