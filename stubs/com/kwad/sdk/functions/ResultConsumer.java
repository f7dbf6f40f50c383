// Stand-in for the result callback of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.functions;

public interface ResultConsumer<T> {
    void accept(T result);
}
