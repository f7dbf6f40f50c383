// Stand-in for IOAdEvent of the Baidu ad SDK (com.baidu.mobads), which is not served: an event
// that the SDK hands to the app, with its type and a map of data.
package com.baidu.mobads.sdk.api;

import java.util.Map;

public interface IOAdEvent {
    String getType();

    Map<String, Object> getData();
}
