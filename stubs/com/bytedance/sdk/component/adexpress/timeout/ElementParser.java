// Stand-in for the missing part of the ad SDK: the render request of a dynamic express ad
// (its template data, size and render mode). The SDK core hands one in.
package com.bytedance.sdk.component.adexpress.timeout;

import org.json.JSONObject;

public interface ElementParser extends AdController {
    JSONObject getData();

    double getWidth();

    int getHeight();

    int getRenderMode();
}
