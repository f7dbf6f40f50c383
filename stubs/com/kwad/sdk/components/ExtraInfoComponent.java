// Stand-in for the extra-info component of the Kuaishou ad SDK (com.kwad), which is not served: an
// optional component that knows the host's user.
package com.kwad.sdk.components;

public interface ExtraInfoComponent {
    String getUserId();
}
