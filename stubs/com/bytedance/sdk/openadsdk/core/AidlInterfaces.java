// Stand-in for the missing part of the ad SDK: AidlInterfaces, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.core;

public class AidlInterfaces implements android.os.IInterface {
    // The ad's callbacks in the process that shows it, as the broadcast service hands them on; this build runs in one
    // process, so they are only its interface.
    @Override
    public android.os.IBinder asBinder() {
        return null;
    }
    public void onShow() throws android.os.RemoteException {
    }
    public void onClick() throws android.os.RemoteException {
    }
    public void onSkip() throws android.os.RemoteException {
    }
    public void onClose() throws android.os.RemoteException {
    }
    public void onError() throws android.os.RemoteException {
    }
    public void onComplete() throws android.os.RemoteException {
    }
    public void onDismiss() throws android.os.RemoteException {
    }
    public void onResult(boolean success, int code, String message, int type, String props) throws android.os.RemoteException {
    }
    public void onResultData(boolean success, int type, Object data) throws android.os.RemoteException {
    }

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
