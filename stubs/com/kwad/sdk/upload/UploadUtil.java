// Stand-in for the signing and encrypted upload of the Kuaishou ad SDK's (com.kwad) action-upload
// module, which is not served: the signature is the body's MD5 digest; the encrypted channel goes to
// the SDK's own server, which there is none of here, so nothing is sent.
package com.kwad.sdk.upload;

import com.kwad.sdk.utils.HashUtils;

import java.util.Map;

public final class UploadUtil {
    private UploadUtil() {
    }

    public static String sign(String body) {
        return HashUtils.hash(body);
    }

    public static void uploadEncrypted(String url, Map<String, String> headers, String body) {
    }
}
