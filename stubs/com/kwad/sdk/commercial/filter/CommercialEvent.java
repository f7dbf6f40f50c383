// Stand-in for CommercialEvent of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.filter;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class CommercialEvent extends BaseJsonModel {
    public String extraInfo;
    public int requestType;
    public int resultCode;
    public String resultMessage;
    public int status;
}
