// Stand-in for PageConfig of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.page.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class PageConfig extends BaseJsonModel {
    public String extraText;
    public long firstAmount;
    public String mainText;
    public long secondAmount;
    public long thirdAmount;
}
