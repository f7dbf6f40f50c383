// Stand-in for the ad SDK's click callback (not in the tree): told when no handler of the click chain took the click.
package com.bytedance.sdk.component.interaction.callback;

import java.util.Map;

public interface ClickCallback {
    void onUnhandled(Map<String, Object> extras);
}
