// Stand-in for the ad SDK's web-page network bridge options (not in the tree): the defaults a page's request runs with.
package com.bytedance.sdk.openadsdk.core.webbridge;

public class NetworkRequestOptions {
}
