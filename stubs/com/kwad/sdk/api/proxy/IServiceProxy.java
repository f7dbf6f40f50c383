// Stand-in for the service proxy interface of the Kuaishou ad SDK's public API (com.kwad.sdk.api),
// which is not served: the API's host services hand their lifecycle calls to it. Only the members
// that the SDK's own code implements.
package com.kwad.sdk.api.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public interface IServiceProxy {
    void onCreate(Service service);

    int onStartCommand(Service service, Intent intent, int flags, int startId);

    void onDestroy(Service service);

    boolean onUnbind(Service service, Intent intent);

    void onRebind(Service service, Intent intent);

    IBinder onBind(Service service, Intent intent);
}
