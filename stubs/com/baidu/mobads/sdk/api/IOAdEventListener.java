// Stand-in for IOAdEventListener of the Baidu ad SDK (com.baidu.mobads), which is not served:
// what the SDK calls with each event.
package com.baidu.mobads.sdk.api;

public interface IOAdEventListener {
    void run(IOAdEvent event);
}
