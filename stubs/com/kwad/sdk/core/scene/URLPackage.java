// Stand-in for URLPackage of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.scene;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class URLPackage extends BaseJsonModel {
    public String identity;
    public int page;
}
