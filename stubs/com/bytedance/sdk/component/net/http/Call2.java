// Stand-in for the ad SDK's HTTP client (not in the tree): one HTTP call, run now or queued.
package com.bytedance.sdk.component.net.http;

import java.io.IOException;

public interface Call2 extends Cloneable {
    HttpResponse execute() throws IOException;

    void enqueue(Callback3 callback);

    void cancel();

    boolean isCanceled();

    Object clone() throws CloneNotSupportedException;
}
