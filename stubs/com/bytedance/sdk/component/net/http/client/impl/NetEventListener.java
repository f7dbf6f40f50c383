// Stand-in for the ad SDK's HTTP client (not in the tree): a listener of a call's events.
package com.bytedance.sdk.component.net.http.client.impl;

public class NetEventListener {
}
