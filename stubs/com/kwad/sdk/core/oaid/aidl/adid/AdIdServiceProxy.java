// Stand-in for the client of a phone maker's advertising-id service (AIDL), which the Kuaishou ad
// SDK (com.kwad) binds to: that service and its interface belong to the device, which is not
// rebuilt, so no request goes to it and no callback is answered.
package com.kwad.sdk.core.oaid.aidl.adid;

import android.os.IBinder;

import com.kwad.sdk.core.identity.Callback2;

public final class AdIdServiceProxy {
    private final IBinder binder;

    public AdIdServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public void requestOaid(Callback2 callback) {
    }

    public void requestLimitTracking(Callback2 callback) {
    }
}
