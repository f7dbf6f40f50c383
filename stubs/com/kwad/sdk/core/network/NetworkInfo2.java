// Stand-in for NetworkInfo2 of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.network;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class NetworkInfo2 extends BaseJsonModel {
    public int errorCode;
    public String errorMessage;
    public String host;
    public int httpCode;
    public String url;
}
