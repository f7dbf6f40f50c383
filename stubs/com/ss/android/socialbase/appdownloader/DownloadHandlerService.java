// Stand-in for the download library's service that handles the download notifications' intents (an outside download engine, not served). The engine is not rebuilt, so it handles none.
package com.ss.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownloadHandlerService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
