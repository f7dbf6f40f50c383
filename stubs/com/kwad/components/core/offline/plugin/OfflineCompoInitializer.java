// Stand-in for the offline component start of the Kuaishou ad SDK (com.kwad), which is not served:
// the SDK's build fills initOC with calls of the methods marked
// @InvokeBy(invokerClass = OfflineCompoInitializer.class, methodId = "initOC"); here they are
// written out. The SDK's start calls it, which never happens here.
package com.kwad.components.core.offline.plugin;

import android.content.Context;

import com.kwad.components.offline.obiwan.ObiwanOfflineCompo;
import com.kwad.components.offline.player.OfflinePlayerComponent;
import com.kwad.components.offline.tk.TkOfflineManager;

public final class OfflineCompoInitializer {
    private OfflineCompoInitializer() {
    }

    public static void initOC(Context context) {
        TkOfflineManager.initTk(context);
        ObiwanOfflineCompo.initObiwan(context);
        OfflinePlayerComponent.initOfflineCompo(context);
    }
}
