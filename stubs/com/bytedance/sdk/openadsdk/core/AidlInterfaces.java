// Stand-in for the missing part of the ad SDK: AidlInterfaces, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AidlInterfaces {

    public static class Stub {
        public Stub() {
        }
        public void onVideoStart() throws android.os.RemoteException {
        }
        public void onVideoPause() throws android.os.RemoteException {
        }
        public void onVideoContinue() throws android.os.RemoteException {
        }
        public void onVideoComplete() throws android.os.RemoteException {
        }
        public void onVideoError() throws android.os.RemoteException {
        }
        public void onVideoCancel() throws android.os.RemoteException {
        }
        public void release() throws android.os.RemoteException {
        }
        public void sendEvent(boolean p0, int p1, String p2, int p3, String p4) throws android.os.RemoteException {
        }
        public void sendEventBundle(boolean p0, int p1, android.os.Bundle p2) {
        }
    }
}
