// Stand-in for the Base64 codec of the Kuaishou ad SDK (com.kwad), which is not served: hands on to
// java.util.Base64.
package com.kwad.sdk.core.crypto;

import java.util.Base64;

public final class Base64Codec {
    private Base64Codec() {
    }

    public static Base64.Encoder getEncoder() {
        return Base64.getEncoder();
    }

    public static Base64.Decoder getDecoder() {
        return Base64.getDecoder();
    }
}
