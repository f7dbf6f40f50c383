// Stand-in for the plugin framework's service interface (not served; the plugin host is not rebuilt): the calls
// through which a plugin's services are started, bound, unbound and stopped.
package com.bytedance.pangle;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPluginService extends IInterface {
    boolean bindService(Intent intent, PluginServiceConnection connection, int flags, String packageName)
            throws RemoteException;

    ComponentName startService(Intent intent, String packageName);

    boolean stopService(Intent intent, String packageName);

    void unbindService(PluginServiceConnection connection);

    abstract class Stub extends Binder implements IPluginService {
    }
}
