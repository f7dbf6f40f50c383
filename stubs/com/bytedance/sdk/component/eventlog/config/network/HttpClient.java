// Stand-in for the missing part of the ad SDK: HttpClient, TODO.
package com.bytedance.sdk.component.eventlog.config.network;

public class HttpClient {
}
