// Stand-in for the missing part of the ad SDK: Encoder, the event log's payload encoder (the SDK's AdStatsEncoder
// implements it) that the log configuration hands out: it builds, encodes and wraps an upload's body, and hands out
// the request it is sent with.
package com.bytedance.sdk.component.stats.api;

import android.content.Context;

import com.bytedance.sdk.component.events.api.Event;
import com.bytedance.sdk.component.stats.api.net.RequestBuilder;

import java.util.List;

import org.json.JSONObject;

public interface Encoder {
    int getSdkType();

    RequestBuilder getHeaderProvider();

    boolean isLogEnabled();

    long getTimeout();

    int getRetryCount();

    byte[] encodeRequest(JSONObject data, int retryCount);

    String getHostName();

    JSONObject getExtraInfo();

    String getNetworkType(Context context);

    String getRegion();

    String getSdkName();

    JSONObject buildRequestBody(List<Event> events, boolean hasPlayable);

    byte[] encryptRequest(JSONObject data, int retryCount);

    boolean isAdEnabled();

    JSONObject toDataJson(JSONObject data);
}
