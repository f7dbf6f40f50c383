// Stand-in for the missing part of the ad SDK: ResponseCallback, what hears the answer to a request sent in the background.
package com.bytedance.sdk.component.event.api.http;

import com.bytedance.sdk.component.stats.api.net.HttpResponse;

import java.io.IOException;

public interface ResponseCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, IOException e);
}
