// Stand-in for the ad SDK's template engine (ugeno, not served): the receiver of a template's render reports.
package com.bytedance.adsdk.ugeno.animation;

public interface ActionHandler {
}
