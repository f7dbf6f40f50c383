// Stand-in for the commercial logger of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's report channel for its logs; there is none here, so registering adds nothing.
package com.kwad.sdk.commercial.logging;

public final class CommercialLogger {
    private CommercialLogger() {
    }

    public static void register() {
    }
}
