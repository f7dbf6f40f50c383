// Stand-in for AdLogReporter of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlog;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class AdLogReporter {

    public static class ResultStatus extends BaseJsonModel {
        public int code;
        public String msg;
    }
}
