// Stand-in for the commercial report channel of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK sends its events to its own server, which there is none of here, so the events
// are dropped.
package com.kwad.sdk.commercial;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public final class CommercialReporter {
    private CommercialReporter() {
    }

    public static void report(CommercialEventBuilder event) {
    }

    public static void report(BaseJsonModel message) {
    }

    public static void report(String eventName, BaseJsonModel message) {
    }

    public static void reportEvent(String eventName, BaseJsonModel message) {
    }

    public static void sendAdTemplateData(CommercialEventBuilder event) {
    }
}
