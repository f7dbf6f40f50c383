// Stand-in for the missing part of the ad SDK: EventUploader, what sends the event log's batches and single events.
package com.bytedance.sdk.component.event.api.http;

import com.bytedance.sdk.component.event.core.net.result.ReportResult;

import java.util.List;

import org.json.JSONObject;

public interface EventUploader<T> {
    ReportResult uploadBatch(List<T> events);

    ReportResult uploadSingle(JSONObject json);
}
