// Stand-in for the ad SDK's template engine (ugeno, not served): makes the interaction registered under a key.
package com.bytedance.adsdk.ugeno.event;

import android.content.Context;

import com.bytedance.adsdk.ugeno.interaction.Interaction;

public interface InteractionFactory {
    Interaction create(Context context);
}
