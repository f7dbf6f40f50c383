// Stand-in for the report data base of the Kuaishou ad SDK (com.kwad), which is not served: a report
// model with its error message.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class BaseReportData extends BaseJsonModel {
    public String errorMsg;
}
