// Stand-in for the container size handler of the Kuaishou ad SDK (com.kwad), which is not served: the
// size, in density-independent units, that a page gives its template script for its container.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public final class ContainerSizeHandler {
    public static final class SizeData extends BaseJsonModel {
        public int width;
        public int height;
    }
}
