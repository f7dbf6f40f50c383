/*
 * Applies a settings action's parameters to an express render view. When the type matches one
 * specific key, it reads a count from the action's parameter map, passes it through
 * AdActionHandler.clampCount with the ad model, and sets the result on the view.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.express.helper;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.event.EventConfig;
import com.bytedance.sdk.openadsdk.core.bridge.handler.AdActionHandler;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressRenderView;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public class ExpressSettingsHelper {

    public static final HashSet<String> SUPPORTED_TYPES = new HashSet<>(Arrays.asList(new String[]{}));

    public static void applySettings(ExpressRenderView expressRenderView, AdModel adModel, String type, EventConfig.ActionConfig settings) {
        // Returns without change when either is null; type is dereferenced next, so callers must
        // pass a non-null type.
        if (settings == null || expressRenderView == null) return;
        Map<String, String> extra = settings.getParams();

        if (type.equals(oo0oOoOO.oo0oOoOO(new byte[]{}, 104))) {
            int count = 0;
            if (extra != null) {
                try {
                    // When the key is absent, get returns null and parseInt(null) throws
                    // NumberFormatException. The exception is swallowed, so count stays 0 and the
                    // view is still set to 0.
                    count = Integer.parseInt(extra.get(OO.oo0oOoOO(new byte[]{}, 105)));
                    count = AdActionHandler.clampCount(adModel, count);
                } catch (NumberFormatException ignored) {}
            }
            expressRenderView.setCount(count);
        }
    }
}
