// Stand-in for the native-library loader type of the Kuaishou ad SDK's (com.kwad) offline
// components, which is not served: the host fetches and loads a component's native libraries.
package com.kwad.components.offline.api.core.soloader;

import android.content.Context;

public interface ISoLoader {
    void loadSo(Context context, SoLoadListener listener);
}
