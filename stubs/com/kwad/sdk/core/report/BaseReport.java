// Stand-in for the base of the Kuaishou ad SDK's (com.kwad) monitor reports, which is not served:
// a report's event name, code and type; the SDK's report channel is not part of this stand-in.
package com.kwad.sdk.core.report;

import android.content.Context;

public class BaseReport {
    protected final Context context;
    protected final String eventName;
    protected final int code;
    protected final String reportType;

    public BaseReport(Context context, String eventName, int code, String reportType) {
        this.context = context;
        this.eventName = eventName;
        this.code = code;
        this.reportType = reportType;
    }
}
