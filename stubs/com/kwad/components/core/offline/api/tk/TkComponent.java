// Stand-in for the template (TK) engine's registered type of the Kuaishou ad SDK (com.kwad), which is
// not served: under it the started engine is registered.
package com.kwad.components.core.offline.api.tk;

public interface TkComponent {
}
