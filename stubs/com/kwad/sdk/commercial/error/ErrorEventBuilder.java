// Stand-in for ErrorEventBuilder of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.error;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ErrorEventBuilder extends BaseJsonModel {
    public int errorCode;
    public String errorDetail;
    public String errorMsg;
    public int status;
    public String url;
}
