// Stand-in for the ad SDK's template engine (ugeno, not served): where a component's image comes from, as the host's image loader is given it.
package com.bytedance.adsdk.ugeno.animation;

import org.json.JSONObject;

public interface TemplateData {
    JSONObject getData();
}
