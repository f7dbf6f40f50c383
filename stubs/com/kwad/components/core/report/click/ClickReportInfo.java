// Stand-in for ClickReportInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.report.click;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ClickReportInfo extends BaseJsonModel {
    public long duration;
    public String extraInfo;
    public String pageName;
    public long sceneId;
    public long startTime;
}
