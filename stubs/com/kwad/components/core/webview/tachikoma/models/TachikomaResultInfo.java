// Stand-in for TachikomaResultInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.tachikoma.models;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class TachikomaResultInfo extends BaseJsonModel {
}
