// Stand-in for the missing part of the ad SDK: told the size that a rendered express ad asks for.
package com.bytedance.sdk.component.adexpress.timeout;

public interface AdSizeListener {
    void onSizeChanged(AdSize size);
}
