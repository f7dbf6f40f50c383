// Stand-in for the ad SDK's HTTP client (not in the tree): the HTTP protocol versions.
package com.bytedance.sdk.component.net.http;

public enum Protocol {
    HTTP_1_0, HTTP_1_1, SPDY_3, HTTP_2
}
