// Stand-in for AdLogExtra of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.model.BaseJsonModel;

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
    }
}
