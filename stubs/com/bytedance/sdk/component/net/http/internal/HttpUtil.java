// Stand-in for the ad SDK's HTTP client (not in the tree): the charset a body is read in when its type names none.
package com.bytedance.sdk.component.net.http.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HttpUtil {
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    private HttpUtil() {
    }
}
