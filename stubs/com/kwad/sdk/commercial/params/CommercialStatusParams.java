// Stand-in for CommercialStatusParams of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.params;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class CommercialStatusParams extends BaseJsonModel {
    public String btnText;
    public String desc;
    public int duration;
    public int status;
    public String title;
    public int type;
    public String url;
}
