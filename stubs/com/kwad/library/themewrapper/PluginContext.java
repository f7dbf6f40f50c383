// Stand-in for the Kuaishou ad SDK's (com.kwad) plugin context type, which is not served: a context
// that wraps the host's.
package com.kwad.library.themewrapper;

import com.kwad.sdk.context.ContextDelegate;

public interface PluginContext extends ContextDelegate {
}
