// Stand-in for the result of the Kuaishou ad SDK's (com.kwad) local file writer, which is not served.
package com.kwad.sdk.core.local;

public enum LocalWriteResult {
    SUCCESS,
    FAIL,
    INVALID
}
