// Stand-in for the resource context type of the Kuaishou ad SDK's API (com.kwad), which is not
// served: a context that the SDK's loader wraps around the host's, handing the host's back.
package com.kwad.sdk.api.core;

import android.content.Context;

public interface ResContext {
    Context getDelegatedContext();
}
