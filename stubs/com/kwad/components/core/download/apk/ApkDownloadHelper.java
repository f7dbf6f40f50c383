// Stand-in for the app download helper of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's download engine is not rebuilt, so no download runs; it keeps the download's listeners.
package com.kwad.components.core.download.apk;

import com.kwad.sdk.core.download.listener.DownloadListenerAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApkDownloadHelper {
    private final List<DownloadListenerAdapter> listeners = new CopyOnWriteArrayList<>();

    public void registerListener(DownloadListenerAdapter listener) {
        listeners.add(listener);
    }

    public void unregisterListener(DownloadListenerAdapter listener) {
        listeners.remove(listener);
    }
}
