/*
 * Declares three integer config items whose keys are decoded at class load; a static initialiser
 * builds them once. The empty init method exists so that calling it loads the class and runs that
 * initialiser. showTimesLimit and interstitialEnabled default to 0.
 */
package com.kwad.components.ad.fullscreen.config;

import com.strings.codec.impl.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.config.item.IntConfigItem;

import strings.text.codec.impl.decode.TextDecoder;

public final class FullscreenConfigs {
    public static IntConfigItem showTimesLimit;
    public static IntConfigItem maxShowCount;
    public static IntConfigItem interstitialEnabled;

    static {
        final Integer defaultValue = 0;
        showTimesLimit = new IntConfigItem(TextDecoder.decode(new byte[]{}, 155), defaultValue);
        // maxShowCount defaults to 5 and is the limit that ShowRecordStore.shouldShow compares the
        // stored show count against.
        maxShowCount = new IntConfigItem(StringDecoder.decode(new byte[]{}, 66), 5);
        interstitialEnabled = new IntConfigItem(StringDecoder.decode(new byte[]{}, 191), defaultValue);
    }

    // Empty hook: calling it loads this class and runs the static initialiser above.
    @InvokeBy(invokerClass = HostProvider.class, methodId = "initConfigList")
    public static void init() {
    }
}
