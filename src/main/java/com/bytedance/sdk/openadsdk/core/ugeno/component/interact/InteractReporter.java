/*
 * Sends interaction analytics for one ad. The three counting methods each queue a named task on
 * the EventReporter singleton. Each task builds a small JSON payload and wraps it with the ad's
 * raw JSON in an AdReportData. reportStateChange instead derives a result code and hands it to
 * InteractUtils.reportEventWithMap synchronously.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.settings.AdExtraConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;

import java.util.Map;

import protect.text.codec.runtime.core.TextDecoder;

import org.json.JSONObject;

public class InteractReporter {

    /**
     * Read when each queued task runs, not when it was submitted, so reassigning it affects
     * reports still waiting.
     */
    public AdModel adModel;

    public InteractReporter(AdModel adModel) {
        this.adModel = adModel;
    }

    /**
     * The JSON is built inside call(), so it is created on whatever thread the EventReporter uses,
     * not the caller's.
     */
    public void reportInteractStart(final int interactType) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject sendData = new JSONObject();
                sendData.putOpt(StringDecoder.decode(new byte[]{}, 224), interactType);
                return AdReportData.create().setIconUrl(adModel.getRawJson())
                        .setType(TextDecoder.decode(new byte[]{}, 146))
                        .setAuthor(sendData.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 50));
    }

    public void reportInteractResult(final int interactType, final boolean result) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject sendData = new JSONObject();
                sendData.putOpt(StringDecoder.decode(new byte[]{}, 225), interactType);
                // The boolean result goes in as a JSON boolean beside the interaction type.
                sendData.putOpt(StringDecoder.decode(new byte[]{}, 8), result);
                return AdReportData.create().setIconUrl(adModel.getRawJson())
                        .setType(TextDecoder.decode(new byte[]{}, 5))
                        .setAuthor(sendData.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 144));
    }

    public void reportInteractCount(final int actionCount) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject sendData = new JSONObject();
                sendData.putOpt(StringDecoder.decode(new byte[]{}, 11), actionCount);
                return AdReportData.create().setIconUrl(adModel.getRawJson())
                        .setType(TextDecoder.decode(new byte[]{}, 1))
                        .setAuthor(sendData.toString());
            }
        }, StringDecoder.decode(new byte[]{}, 70));
    }

    public void reportStateChange(boolean isSuccess, Map<String, Object> datas) {
        // The size label from the ad's config is sent as the raw string field.
        String rawString = AdExtraConfig.getSizeLabel(adModel);
        int code = -1;
        // A null map, a missing key, or a number of another boxed type such as Long all leave the
        // code at -1.
        if (datas != null) {
            Object value = datas.get(StringDecoder.decode(new byte[]{}, 109));
            // 1 stays 1, 0 becomes 2, anything else is reported as -1
            if (value instanceof Integer && ((Integer) value == 1 || (Integer) value == 0)) {
                code = (Integer) value == 1 ? 1 : 2;
            }
        }
        InteractUtils.reportEventWithMap(adModel, isSuccess, rawString, code, datas);
    }
}
