// Stand-in for the plugin framework's service connection (not served; the plugin host is not rebuilt): a client
// of a plugin's service, known by its identity.
package com.bytedance.pangle;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

public interface PluginServiceConnection {
    int getIdentity() throws RemoteException;

    void onServiceConnected(ComponentName name, IBinder service) throws RemoteException;
}
