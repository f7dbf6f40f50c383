// Stand-in for the SDK page fragment listener of the Kuaishou ad SDK (com.kwad), which is not
// served: told when an SDK page fragment is created and destroyed.
package com.kwad.components.core.proxy;

public abstract class ProxyFragmentListener {
    public void onCreated(ProxyFragment fragment) {
    }

    public void onDestroyed(ProxyFragment fragment) {
    }

    public abstract void onItemCreated(Object item);

    public abstract void onItemDestroyed(Object item);
}
