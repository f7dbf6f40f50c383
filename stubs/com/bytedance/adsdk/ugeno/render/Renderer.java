// Stand-in for the ad SDK's template engine (ugeno, not served): the renderer whose callback a view observer hands on.
package com.bytedance.adsdk.ugeno.render;

public interface Renderer {
    interface Callback {
    }
}
