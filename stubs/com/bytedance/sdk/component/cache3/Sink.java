// Stand-in for the JS bridge's answer channel (not served): takes a call's answer back to the page.
package com.bytedance.sdk.component.cache3;

public interface Sink {
    void send(String message, ConfigInfo info);
}
