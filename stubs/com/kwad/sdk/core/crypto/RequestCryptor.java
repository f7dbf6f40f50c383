// Stand-in for the request cryptor type of the Kuaishou ad SDK (com.kwad), which is not served: what
// encodes a request body, decodes an answer and adds the signing and common headers.
package com.kwad.sdk.core.crypto;

import java.util.Map;

public interface RequestCryptor {
    String getRequestData(String requestBody);

    String getResponseData(String encoded);

    void signRequest(String url, Map<String, String> headers, String body);

    void addHeaders(Map<String, String> headers);
}
