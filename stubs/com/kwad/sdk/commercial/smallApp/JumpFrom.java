// Stand-in for the small-app jump origins of the Kuaishou ad SDK (com.kwad), which is not served:
// where a jump to a small app was started from. Only the origins that the tree names.
package com.kwad.sdk.commercial.smallApp;

public enum JumpFrom {
    AD_PAGE
}
