// Stand-in for the small-app launcher of the Kuaishou ad SDK (com.kwad), which is not served: it
// keeps the listeners told when the small app changes the creative (no small app runs here).
package com.kwad.components.core.page.smallapp;

import com.kwad.components.core.webview.tachikoma.handlers.CreativeListenerHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SmallApp {
    private static final List<CreativeListenerHandler.CreativeListener> LISTENERS = new CopyOnWriteArrayList<>();

    private SmallApp() {
    }

    public static void addListener(CreativeListenerHandler.CreativeListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(CreativeListenerHandler.CreativeListener listener) {
        LISTENERS.remove(listener);
    }
}
