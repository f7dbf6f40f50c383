/*
 * Declares the interstitial ad settings as shared static config items, each built from a decoded
 * key string and a default value: 1 for the enable item, 999 for max cache size, 3 for retry
 * count, false for preload and 0 for the rest. The items are created in static initializers, so
 * they exist once the class is loaded, and init() is the hook that HostProvider's initConfigList
 * is annotated to call.
 */
package com.kwad.components.ad.interstitial.config;

import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.stringguard.text.cipher.StringDecryptor;

import obfuscation.runtime.strings.codec.impl.StringDecoder;

public final class InterstitialConfigs {
    /**
     * The second constructor argument is the item's default value.
     */
    public static IntConfigItem delayConfig = new IntConfigItem(StringDecryptor.decode(new byte[]{}, 171), 0);
    public static IntConfigItem maxPerDayConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, 251), 0);
    public static IntConfigItem enableConfig = new IntConfigItem(StringDecryptor.decode(new byte[]{}, 118), 1);
    public static IntConfigItem retryConfig = new IntConfigItem(StringDecryptor.decode(new byte[]{}, 247), 0);
    public static IntConfigItem maxCacheSizeConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, 230), 999);
    public static IntConfigItem reserveConfig = new IntConfigItem(StringDecryptor.decode(new byte[]{}, 100), 0);
    public static BooleanConfigItem preloadEnabledConfig = new BooleanConfigItem(StringDecryptor.decode(new byte[]{}, 119), false);
    public static IntConfigItem minIntervalConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, 76), 0);
    public static IntConfigItem retryCountConfig = new IntConfigItem(StringDecoder.decode(new byte[]{}, 58), 3);

    /**
     * The body is empty, but calling any static method initializes the class, and that runs every
     * field initializer above and creates all the items.
     */
    @InvokeBy(invokerClass = HostProvider.class, methodId = "initConfigList")
    public static void init() {
    }
}
