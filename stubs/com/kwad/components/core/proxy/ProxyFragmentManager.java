// Stand-in for the SDK page fragment registry of the Kuaishou ad SDK (com.kwad), which is not
// served: hands each created and destroyed SDK page fragment to its listeners.
package com.kwad.components.core.proxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProxyFragmentManager {
    private static final ProxyFragmentManager INSTANCE = new ProxyFragmentManager();
    private final List<ProxyFragmentListener> listeners = new CopyOnWriteArrayList<>();

    private ProxyFragmentManager() {
    }

    public static ProxyFragmentManager getInstance() {
        return INSTANCE;
    }

    public void addListener(ProxyFragmentListener listener) {
        listeners.add(listener);
    }

    void notifyCreated(ProxyFragment fragment) {
        for (ProxyFragmentListener listener : listeners) {
            listener.onItemCreated(fragment);
        }
    }

    void notifyDestroyed(ProxyFragment fragment) {
        for (ProxyFragmentListener listener : listeners) {
            listener.onItemDestroyed(fragment);
        }
    }
}
