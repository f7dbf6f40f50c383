// Stand-in for the plugin host's class loader wrapper of the Kuaishou ad SDK (com.kwad), which is not
// served: the host's class loader, as the parent of a plugin's.
package com.kwad.library.plugin.loader;

public final class ClassLoaderWrapper extends ClassLoader {
    public ClassLoaderWrapper(ClassLoader host) {
        super(host);
    }
}
