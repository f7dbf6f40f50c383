// Stand-in for the function type of the Kuaishou ad SDK (com.kwad), which is not served: turns one
// value into another.
package com.kwad.sdk.function;

public interface Transformer<I, O> {
    O apply(I input);
}
