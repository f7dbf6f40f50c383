// Stand-in for the request key table of the Kuaishou ad SDK (com.kwad), which is not served: the keys
// are the SDK's own and are not in the tree, so a lookup answers none (an unprovisioned build), and
// the callers fall back to plain text.
package com.kwad.sdk.utils;

public final class KeyUtils {
    private KeyUtils() {
    }

    public static String getKey(int index) {
        return null;
    }
}
