// Stand-in for the delegating context type of the Kuaishou ad SDK (com.kwad), which is not served:
// a context that wraps the host's and hands it back; the plugin context is one.
package com.kwad.sdk.context;

import android.content.Context;

public interface ContextDelegate {
    Context getDelegatedContext();
}
