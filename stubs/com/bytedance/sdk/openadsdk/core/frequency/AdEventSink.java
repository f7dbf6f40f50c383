// Stand-in for the ad SDK's deferred ad-event sink (not in the tree): takes an ad event at once or schedules it,
// and says whether it took it.
package com.bytedance.sdk.openadsdk.core.frequency;

public interface AdEventSink {
    boolean triggerImageEvent(String tag, String imageUrl, String packageName, String eventTag, int status, String extra, String extra2);

    boolean scheduleImageEvent(String tag, String imageUrl, String packageName, int sourceType, String eventTag, String adId, int status, String extra, String extra2);
}
