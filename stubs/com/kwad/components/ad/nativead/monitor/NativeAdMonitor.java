// Stand-in for NativeAdMonitor of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.nativead.monitor;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class NativeAdMonitor {

    public static class NativeReportMsg extends BaseJsonModel {
        public String containerName;
        public String containerType;
        public int state;
    }
}
