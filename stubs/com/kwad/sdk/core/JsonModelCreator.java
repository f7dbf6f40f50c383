// Stand-in for the model factory of the Kuaishou ad SDK (com.kwad), which is not served: makes the
// empty model that JSON is read into.
package com.kwad.sdk.core;

public interface JsonModelCreator<T extends JsonModel> {
    T createInstance();
}
