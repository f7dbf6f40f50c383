// Stand-in for CrashInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class CrashInfo extends BaseJsonModel {
    public String buildInfo;
    public String category;
    public String extra;
    public String name;
    public int sdkType;
    public String source;
    public String tag;
    public int type;
    public String version;
}
