// Stand-in for RequestParams of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class RequestParams extends BaseJsonModel {
    public int paramFlag;
    public String paramKey;
    public int paramType;
    public String paramValue;
}
