// Stand-in for the template (TK) render listener registry of the Kuaishou ad SDK (com.kwad), which
// is not served: keeps those to be told when a page's template view fails to render.
package com.kwad.components.core.webview.tachikoma.render;

import com.kwad.components.core.webview.tachikoma.listener.TkRenderListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TkRenderListenerManager {
    private static final TkRenderListenerManager INSTANCE = new TkRenderListenerManager();
    private final List<TkRenderListener> listeners = new CopyOnWriteArrayList<>();

    public static TkRenderListenerManager getInstance() {
        return INSTANCE;
    }

    public void addListener(TkRenderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TkRenderListener listener) {
        listeners.remove(listener);
    }

    public void notifyRenderFailed(String reason) {
        for (TkRenderListener listener : listeners) {
            listener.onRenderFailed(reason);
        }
    }
}
