// Stand-in for StatusUpdateHandler of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class StatusUpdateHandler {
    /** Hands a status to the page's script; the script bridge is not rebuilt, so nothing is sent. */
    public void notifyStatus(BaseJsonModel status) {
    }

    public static class TaskState extends BaseJsonModel {
        public int id;
        public int status;
    }
}
