// Stand-in for the ad SDK's HTTP client (not in the tree): the body type a Request2 builder carries.
package com.bytedance.sdk.component.net.http;

public class RequestBody2 {
}
