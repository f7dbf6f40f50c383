// Stand-in for the template (TK) engine's reports of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK sends the engine's download and load to its own server, which there is none of
// here, so the reports are dropped.
package com.kwad.components.offline.api.tk;

import org.json.JSONObject;

public final class TkLoggerReporter {
    private static final TkLoggerReporter INSTANCE = new TkLoggerReporter();

    private TkLoggerReporter() {
    }

    public static TkLoggerReporter get() {
        return INSTANCE;
    }

    public void reportTKSODownload(String event, JSONObject message) {
    }

    public void reportTKSOLoad(String event, JSONObject message) {
    }
}
