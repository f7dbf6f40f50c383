/*
 * Fills the upload JSON for a stats event sent by StatsReportTask. It builds a meta object from
 * device info for the slot's type, fields of the task's ad model, the task's extra map, SDK-wide
 * counters and config state. It then lets AdEventReporter and AdSpecialCheck add to meta, stores
 * meta as a string and adds the duration. It reads the task's package-private fields directly, so
 * those fields must be set before fill is called.
 */
package com.bytedance.sdk.openadsdk.core.events;

import android.os.SystemClock;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.admode.DeviceAdModeManager;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.settings4.DeviceInfoCollector;
import com.bytedance.sdk.openadsdk.special.AdSpecialCheck;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;

import java.util.Map;
import java.util.Set;

import app.util.strings.decoder.codec.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报广告数据
 **/
class StatsPayloadCallback implements EventCallback {

    private final StatsReportTask outer;
    /**
     * Computed by StatsReportTask in seconds; fill writes zero or negative values as 0.
     */
    private final float duration;

    StatsPayloadCallback(StatsReportTask outer, float duration) {
        this.outer = outer;
        this.duration = duration;
    }

    @Override
    public void fill(JSONObject upload) throws JSONException {
        JSONObject meta = new JSONObject();
        meta.put(TextDecoder.decode(new byte[]{}, 122), DeviceInfoCollector.getDeviceInfo(AppContextHolder.getContext(), AppUtils.getTypeFromName(outer.slotId)).toString());
        meta.put(StringDecoder.decode(new byte[]{}, 2), outer.adModel.isFlagged() ? 1 : 0);
        meta.put(StringDecoder.decode(new byte[]{}, 172), outer.adModel.getAdType());
        meta.put(StringDecoder.decode(new byte[]{}, 86), outer.adModel.getRenderMode());
        meta.put(StringDecoder.decode(new byte[]{}, 148), outer.adModel.getSource());
        Map extras = outer.extras;
        if (extras != null) {
            // Entries are copied after the fixed fields, so a key equal to one of those replaces
            // its value; each key must be a String or the cast throws ClassCastException.
            for (Map.Entry e : (Set<Map.Entry>) extras.entrySet()) {
                meta.put((String) e.getKey(), e.getValue());
            }
        }

        // Measured on the monotonic elapsed-realtime clock, so wall-clock changes do not affect
        // it.
        meta.put(StringDecoder.decode(new byte[]{}, 173), SystemClock.elapsedRealtime() - AdStats.startElapsedTime);
        // Written as 0 once AdStats reports initialization, 1 before.
        meta.put(StringDecoder.decode(new byte[]{}, 7), AdStats.initialized.get() ? 0 : 1);
        meta.put(StringDecoder.decode(new byte[]{}, 202), AdEventReporter.eventCount);
        meta.put(StringDecoder.decode(new byte[]{}, 183), AdSdkManager.getConfig().getSdkState());
        meta.put(TextDecoder.decode(new byte[]{}, 172), AdSdkManager.getConfig().getSdkFlag());
        meta.put(StringDecoder.decode(new byte[]{}, 78), DeviceAdModeManager.getInstance().getMode());

        // These run after every field is set, so they see the complete meta object.
        AdEventReporter.putAdInfo(outer.adModel, outer.slotId, meta);

        AdSpecialCheck.process(meta, outer.adModel);

        // meta is stored as a JSON string rather than a nested object.
        upload.put(StringDecoder.decode(new byte[]{}, 25), meta.toString());
        upload.putOpt(StringDecoder.decode(new byte[]{}, 47), duration > 0F ? duration : 0F);
    }
}
