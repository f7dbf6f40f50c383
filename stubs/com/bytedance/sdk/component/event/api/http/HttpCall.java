// Stand-in for the missing part of the ad SDK: HttpCall, the request an answer of the event log's HTTP client belongs to.
package com.bytedance.sdk.component.event.api.http;

public interface HttpCall {
}
