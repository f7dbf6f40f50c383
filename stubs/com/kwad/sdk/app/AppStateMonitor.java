// Stand-in for the app state monitor of the Kuaishou ad SDK (com.kwad), which is not served: keeps the
// listeners for app installs; the SDK's package receiver, which would tell them, is not rebuilt.
package com.kwad.sdk.app;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppStateMonitor {
    private static final AppStateMonitor INSTANCE = new AppStateMonitor();
    private final List<AppStateListener> listeners = new CopyOnWriteArrayList<>();

    public static AppStateMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }
}
