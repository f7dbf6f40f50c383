// Stand-in for the ad SDK's ad event listener (not in the tree): the events an ad's recorder takes, as AdEventRecorder implements them.
package com.bytedance.sdk.openadsdk.listener;

import org.json.JSONObject;

public interface EventListener {
    void logFilter(String str);
    void logSnapshot();
    void logShow();
    void logTag(String str);
    void logCode(int code, String str);
    void logDefault();
    void logFinish();
    void logPause();
    void flush();
    void logPlayStart();
    void logStop();
    void logResume();
    void logMessage(String str);
    void logReportUrl(String str);
    void logStatus();
    void logNumber(int num, String category);
    void logAlt(String str);
    void logData(String str);
    void logEvent(String str);
    void logInterval(String str, long startTime, long endTime, int connectionType);
    void logDuration(String str, long startTime, long endTime, int connectionType);
    void logJson(JSONObject json);
    void logPayload(JSONObject json);
    void logState(int state);
    void logIndexed(int index, String category);
    void markVisible();
    void setFlags(boolean flag, int num);
    void setProgress(int playProgress, int videoProgress, String str);
    void setEnded(boolean ended);
    void reportFinal(boolean showInside);
    void mergeJson(JSONObject json);
}
