// Stand-in for the missing part of the ad SDK: one renderer in the chain that loads an express ad.
package com.bytedance.sdk.component.adexpress.timeout;

public interface LoadController {
    boolean start(Chain chain);

    void release();
}
