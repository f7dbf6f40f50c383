// Stand-in for ReportCounter of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ReportCounter {

    public static class ReportCountInfo extends BaseJsonModel {
        public int count;
        public int totalCount;
    }
}
