// Stand-in for AppInfoList of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.m.report.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class AppInfoList extends BaseJsonModel {
    public List<AppInfo> appInfos;
}
