// Stand-in for the ad SDK's HTTP client (not in the tree): the answer callback of an asynchronous Call2.
package com.bytedance.sdk.component.net.http;

import java.io.IOException;

public interface Callback3 {
    void onFailure(Call2 call, IOException e);

    void onResponse(Call2 call, HttpResponse response) throws IOException;
}
