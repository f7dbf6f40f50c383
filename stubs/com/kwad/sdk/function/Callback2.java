// Stand-in for the one-argument callback of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.function;

public interface Callback2<T> {
    void accept(T value);
}
