// Stand-in for ReportInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ReportInfo extends BaseJsonModel {
    public String value;
}
