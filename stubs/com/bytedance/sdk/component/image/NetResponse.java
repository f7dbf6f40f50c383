// Stand-in for the ad SDK's image pipeline (not served): the network client's answer.
package com.bytedance.sdk.component.image;

import java.util.Map;

public interface NetResponse {
    int getCode();
    String getMessage();
    Object getBody();
    Map<String, String> getHeaders();
    Object getResponseInfo();
}
