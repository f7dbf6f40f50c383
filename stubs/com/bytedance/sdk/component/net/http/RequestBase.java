// Stand-in for the ad SDK's HTTP client (not in the tree): the base of RequestConfig.
package com.bytedance.sdk.component.net.http;

public class RequestBase {
}
