// Stand-in for the download service of the Kuaishou ad SDK's public API (com.kwad.sdk.api), which
// is not served: the SDK downloads and installs advertised apps through it; ad downloads are not
// rebuilt, so it does nothing with the commands it is started with.
package com.kwad.sdk.api.proxy.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
