// Stand-in for the id cipher's substitution table of the Kuaishou ad SDK (com.kwad), which is not
// served: the table's data is the SDK's own and is not in the tree, so it holds none (an unprovisioned
// build; BlockCipher can't encode or decode with it).
package com.kwad.components.core.codec;

public final class Tables {
    public static final int[] sbox = {};

    private Tables() {
    }
}
