/*
 * Declares a fixed set of reward coupon settings as shared static config items, each built from a
 * decoded key and a default value. The static initializer creates all of them when the class is
 * first initialized. The empty init method lets a caller force that initialization with a single
 * call. Most defaults are zero, false or empty text; three are not.
 */
package com.kwad.components.ad.reward.config;

import com.stringguard.runtime.core.StringDecoder;
import com.ksad.annotation.invoker.InvokeBy;
import com.kwad.sdk.core.config.HostProvider;
import com.kwad.sdk.core.config.item.BooleanConfigItem;
import com.kwad.sdk.core.config.item.FloatConfigItem;
import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.config.item.StringConfigItem;

import stringguard.runtime.alt.decoder.impl.StringUnmasker;

public final class RewardConfig {
    /**
     * Fields are public and non-final, so they are null until the static block below has run, and
     * any caller can replace them.
     */
    public static IntConfigItem couponDelay;
    public static IntConfigItem couponAutoCloseSeconds;
    public static IntConfigItem couponShowCount;
    public static BooleanConfigItem couponCloseOnTouch;
    public static StringConfigItem couponTitleText;
    public static StringConfigItem couponActionText;
    public static IntConfigItem couponAnimDuration;
    public static IntConfigItem couponEnterDelay;
    public static IntConfigItem couponExitDelay;
    public static IntConfigItem couponRequestTimeout;
    public static IntConfigItem couponMaxRetry;
    public static FloatConfigItem couponScaleFactor;
    public static BooleanConfigItem couponShowOnLoad;
    public static IntConfigItem couponPollInterval;
    public static BooleanConfigItem couponAutoDismiss;
    public static IntConfigItem couponBgAlpha;
    public static BooleanConfigItem couponShowBackButton;
    public static BooleanConfigItem couponLogEnabled;

    static {
        // Each item pairs a key decoded during class initialization with the default it falls back
        // to; keys come from two separate decoders, and no assignment here depends on another.
        couponDelay = new IntConfigItem(StringDecoder.decode(new byte[]{}, 128), 0);
        // Fifteen is one of only three defaults in this block that are not zero, false or empty.
        couponAutoCloseSeconds = new IntConfigItem(StringDecoder.decode(new byte[]{}, 208), 15);
        couponShowCount = new IntConfigItem(StringUnmasker.unmask(new byte[]{}, 43), 0);
        couponCloseOnTouch = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 17), false);
        couponTitleText = new StringConfigItem(StringDecoder.decode(new byte[]{}, 152), "");
        couponActionText = new StringConfigItem(StringDecoder.decode(new byte[]{}, 45), "");
        couponAnimDuration = new IntConfigItem(StringDecoder.decode(new byte[]{}, 183), 0);
        couponEnterDelay = new IntConfigItem(StringUnmasker.unmask(new byte[]{}, 176), 0);
        couponExitDelay = new IntConfigItem(StringUnmasker.unmask(new byte[]{}, 115), 0);
        // Defaults to 3000, and the retry count on the next line defaults to 1.
        couponRequestTimeout = new IntConfigItem(StringDecoder.decode(new byte[]{}, 153), 3000);
        couponMaxRetry = new IntConfigItem(StringDecoder.decode(new byte[]{}, 69), 1);
        couponScaleFactor = new FloatConfigItem(StringUnmasker.unmask(new byte[]{}, 20), 0.0f);
        couponShowOnLoad = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 163), false);
        couponPollInterval = new IntConfigItem(StringDecoder.decode(new byte[]{}, 141), 0);
        couponAutoDismiss = new BooleanConfigItem(StringDecoder.decode(new byte[]{}, 252), false);
        couponBgAlpha = new IntConfigItem(StringUnmasker.unmask(new byte[]{}, 241), 0);
        couponShowBackButton = new BooleanConfigItem(StringUnmasker.unmask(new byte[]{}, 89), false);
        couponLogEnabled = new BooleanConfigItem(StringUnmasker.unmask(new byte[]{}, 107), false);
    }

    /**
     * The body is empty; invoking a static method makes the runtime initialize the class and run
     * the static block first, so a call to init from the annotated caller ensures every item above
     * is built.
     */
    @InvokeBy(
        invokerClass = com.kwad.sdk.core.config.HostProvider.class,
        methodId = "initConfigList"
    )
    public static void init() {

    }
}
