// Stand-in for the offline component type of the Kuaishou ad SDK (com.kwad), which is not served: a
// component that the SDK fetches as a plugin and starts with its settings; the plugin implements it.
package com.kwad.components.offline.api;

import android.content.Context;

public interface IOfflineCompo<C> {
    void init(Context context, C initConfig, InitCallBack callBack);
}
