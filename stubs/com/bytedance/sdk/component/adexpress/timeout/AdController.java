// Stand-in for the missing part of the ad SDK: the render request of an express ad, as the
// layout measurer holds it. The SDK core hands one in.
package com.bytedance.sdk.component.adexpress.timeout;

public interface AdController {
    String getTypeValue();

    int getMinValue();

    boolean isCheckEnabled();
}
