// Stand-in for the ad SDK's splash style (SDK internal, not served): the look a splash ad is drawn in, which the
// splash renderer reads; the renderer is not rebuilt, so the style holds nothing.
package com.bytedance.sdk.openadsdk.core.style.splash;

public class SplashStyle {
}
