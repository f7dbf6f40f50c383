// Stand-in for the exception gathering service of the Kuaishou ad SDK (com.kwad), which is not
// served: registered when the SDK starts.
package com.kwad.sdk.service.api;

public interface ExceptionGatherer {
    void gatherException(Throwable throwable);
}
