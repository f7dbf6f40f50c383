// Stand-in for CallableComponent of the Kuaishou ad SDK (com.kwad), which is not served: a part
// that other parts call with loose arguments.
package com.kwad.sdk.components;

public interface CallableComponent {
    Object call(Object... params);
}
