// Stand-in for the missing part of the ad SDK: Event, with the members the tree's files use.
package com.bytedance.sdk.component.events.api;

public interface Event {
    default byte getFlag() {
        return 0;
    }
    default long getTimestamp() {
        return 0L;
    }
    default byte getStatus() {
        return 0;
    }
    default org.json.JSONObject getJson() {
        return null;
    }
    default long getStartTime() {
        return 0L;
    }
    default com.bytedance.sdk.component.ei.s.qv.response.ResponseSource getParent() {
        return null;
    }
    default String toJson() {
        return null;
    }
    default void setMessage(String p0) {
    }
    default void setJson(org.json.JSONObject p0) {
    }
    default String getId() {
        return null;
    }
    default void setStartTime(long p0) {
    }
    default void setPriority(byte p0) {
    }
    default void setFlag(byte p0) {
    }
    default void setId(String p0) {
    }
    default void setTimestamp(long p0) {
    }
    default void setRetryCount(int p0) {
    }
    default void setExpireTime(long p0) {
    }
    default byte getPriority() {
        return 0;
    }
}
