// Stand-in for WebCloseStatus of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.commercial.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class WebCloseStatus extends BaseJsonModel {
    public int closeType;
    public boolean interactSuccess;
}
