// Stand-in for TachikomaResult of the Kuaishou ad SDK (com.kwad), which is not served: the task's
// result that the page hands the template script.
package com.kwad.components.core.webview.tachikoma.models;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class TachikomaResult extends BaseJsonModel {
    public int resultCode;
}
