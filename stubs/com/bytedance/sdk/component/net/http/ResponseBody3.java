// Stand-in for the ad SDK's HTTP client (not in the tree): the response-body factory a RequestConfig hands out.
package com.bytedance.sdk.component.net.http;

public abstract class ResponseBody3 {
}
