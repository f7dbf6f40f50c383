// Stand-in for the playable ad's state reporter of the Kuaishou ad SDK (com.kwad), which is not
// served: the listener type that hears the playable's state and the state it hands to the page.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public final class PlayableStateReporter {
    private PlayableStateReporter() {
    }

    public interface Listener {
        void onStateChanged(JsCallResult jsCallResult);
    }

    /** A state of the playable ad, as the page reads it. */
    public static class JsCallResult extends BaseJsonModel {
    }
}
