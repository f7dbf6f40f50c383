// Stand-in for the ad SDK's template engine (ugeno, not served): told when all counted components of a template have shown.
package com.bytedance.adsdk.ugeno.animation;

public interface ExposureCallback {
}
