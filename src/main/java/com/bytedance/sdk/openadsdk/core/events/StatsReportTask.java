/*
 * Background runnable that sends one stats event for an ad model and slot through AdEventReporter,
 * with StatsPayloadCallback reading this task's fields to fill the payload.
 */
package com.bytedance.sdk.openadsdk.core.events;

import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import java.util.Map;

import app.util.strings.decoder.codec.TextDecoder;

/**
 * 上报广告数据
 **/

public final class StatsReportTask extends NamedRunnable {

    /**
     * Package-private so StatsPayloadCallback can read these fields directly.
     */
    final AdModel adModel;
    final String slotId;
    final Map extras;

    public StatsReportTask(String tag, AdModel adModel, String slotId, Map extras) {
        super(tag);
        this.adModel = adModel;
        this.slotId = slotId;
        this.extras = extras;
    }

    @Override
    public void run() {
        // A null model sends nothing.
        if (adModel == null) {
            return;
        }
        // Whole seconds now minus the model's rating score: now 5000 s and score 4880 give 120.0f.
        float ratingScore = Double.valueOf(System.currentTimeMillis() / 1000L - AppUtils.getRatingScore(adModel)).floatValue();
        AdEventReporter.sendEventCallback(adModel, slotId, TextDecoder.decode(new byte[]{}, 180),new StatsPayloadCallback(this, ratingScore));

    }

}
