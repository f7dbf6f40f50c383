// Stand-in for AdLogExtra of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.function.Callback2;

import java.util.ArrayList;
import java.util.List;

public class AdLogExtra {

    public static class AdLogExtraBuilder extends BaseJsonModel {
        public boolean enabled;
        public int endIndex;
        public int errorCode;
        public int extraLevel;
        public String extraMessage;
        public String extraName;
        public String extraTag;
        public int extraType;
        public String extraValue;
        public int itemCount;
        public int loadStatus;
        public int loadType;
        public int resultCode;
        public int startIndex;
        public String templateId;
        public int process;
        public final List<AdTrackLog> trackLogs = new ArrayList<>();

        /** Adds a track log of the template, filled by the callback. */
        public void addTrackLog(AdTemplate adTemplate, String first, String second, Callback2<AdTrackLog> callback) {
            AdTrackLog trackLog = new AdTrackLog();
            if (callback != null) {
                callback.accept(trackLog);
            }
            trackLogs.add(trackLog);
        }
    }
}
