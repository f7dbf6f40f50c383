// Stand-in for the ad SDK's image pipeline (not served): makes the response handed to the caller's callback.
package com.bytedance.sdk.component.image.core;

import com.bytedance.sdk.component.image.ImageResponse;

import java.util.Map;

public class ResultBuilder {
    public ImageResponse build(ImageRequest request, Object value, Map<String, String> headers, boolean fromCache) {
        return new ImageResponse() {
            @Override
            public Object getData() {
                return value;
            }

            @Override
            public Map getHeaders() {
                return headers;
            }
        };
    }
}
