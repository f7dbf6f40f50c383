// Stand-in for AdListInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.adlist.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class AdListInfo extends BaseJsonModel {
    public int numberValue;
    public List<String> primaryList;
    public List<String> secondaryList;
    public List<String> tertiaryList;
}
