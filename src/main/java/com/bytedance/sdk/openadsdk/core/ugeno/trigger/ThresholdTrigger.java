/*
 * Fires the listener once when a progress value reaches a configured point, either a fixed
 * threshold or a percentage of a duration, and rearms when the value falls to zero or below; the
 * triggered flag carries this state across successive handle calls.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.trigger;

import android.content.Context;

import com.OO.OoOO.o.OO;
import com.bytedance.adsdk.ugeno.interaction.Interaction;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

/**
 * 当前值达到配置的阈值（或时长百分比）时触发一次，当前值不大于 0 时重置
 */
public class ThresholdTrigger extends Interaction {

    /**
     * Set on first firing and cleared only by a non-positive time, so each climb past the point
     * notifies at most once.
     */
    private boolean triggered;

    public ThresholdTrigger(Context context) {
        super(context);
    }

    @Override
    public boolean handle(Object... oq) {
        if (params == null || params.isEmpty()) {
            return false;
        }
        // Missing or non-Integer arguments become -1.
        int time = (oq.length > 0 && oq[0] instanceof Integer) ? (int) oq[0]
                : -1;
        int duration = (oq.length > 1 && oq[1] instanceof Integer) ? (int) oq[1]
                : -1;
        if (time <= 0) {
            triggered = false;
        }
        if (params.containsKey(OO.oo0oOoOO(new byte[]{}, 91))) {
            float interval = com.bytedance.adsdk.ugeno.util.NumberUtils.parseFloat(
                    params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 165)),
                    -1f);
            // With interval 25 and duration 8000 the point is 2000, so time 2000 fires; an
            // unparseable interval yields -1 and never fires.
            if (interval >= 0 && time >= interval / 100f * duration) {
                if (!triggered) {
                    triggered = true;
                    if (listener != null) {
                        listener.onAction(renderer, sourceId,
                                config.getExtra());
                    }
                }
            }
        } else {
            int threshold = com.bytedance.adsdk.ugeno.util.NumberUtils.parseInt(params.get(oo0oOoOO.oo0oOoOO(new byte[]{}, 254)), -1);
            if (time >= threshold) {
                if (!triggered) {
                    triggered = true;
                    if (listener != null) {
                        listener.onAction(renderer, sourceId,
                                config.getExtra());
                    }
                }
            }
        }
        return true;
    }

}
