// Stand-in for ClientParams of the Kuaishou ad SDK (com.kwad), which is not served: the status that
// the page hands the template script.
package com.kwad.components.core.webview.tachikoma.models;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ClientParams extends BaseJsonModel {
    public int status;
}
