// Stand-in for the host service base of the Kuaishou ad SDK's public API (com.kwad.sdk.api), which
// is not served: a service whose proxy can fall back on the platform's own handling of a start or
// an unbind. Only the members that the SDK's own code calls.
package com.kwad.sdk.api.proxy;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BaseProxyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public int superOnStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public boolean superOnUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
