// Stand-in for the missing part of the ad SDK: ResponseSource, the event a report row is made from (the SDK's AdEvent
// implements it); a row reads the event's JSON through it.
package com.bytedance.sdk.component.ei.s.qv.response;

public interface ResponseSource {
    org.json.JSONObject toJson(String extra);

    long getSequenceId();

    long getCreateTime();
}
