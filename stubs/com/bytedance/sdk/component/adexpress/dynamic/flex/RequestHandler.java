// Stand-in for the missing part of the ad SDK: builds the layout of a dynamic express ad's
// render request and hands it to the listener.
package com.bytedance.sdk.component.adexpress.dynamic.flex;

import com.bytedance.sdk.component.adexpress.dynamic.render.RenderListener;
import com.bytedance.sdk.component.adexpress.timeout.ElementParser;

public interface RequestHandler {
    void setListener(RenderListener listener);

    void handleRequest(ElementParser elementParser);
}
