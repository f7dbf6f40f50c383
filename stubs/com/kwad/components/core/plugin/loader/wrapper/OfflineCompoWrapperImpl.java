// Stand-in for the host wrapper of the Kuaishou ad SDK's (com.kwad) offline components, which is not
// served: the host as it is handed to the component of that plugin package.
package com.kwad.components.core.plugin.loader.wrapper;

import com.kwad.components.offline.api.core.api.IOfflineCompoWrapper;

public final class OfflineCompoWrapperImpl implements IOfflineCompoWrapper {
    private final String packageName;

    public OfflineCompoWrapperImpl(String packageName) {
        this.packageName = packageName;
    }
}
