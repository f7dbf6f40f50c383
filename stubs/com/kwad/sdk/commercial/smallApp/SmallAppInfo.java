// Stand-in for SmallAppInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.smallApp;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class SmallAppInfo extends BaseJsonModel {
    public String detailText;
    public String extraText;
    public String labelText;
    public String noteText;
    public int status;
    public String tagText;
    public String url;
}
