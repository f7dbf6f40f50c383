// Stand-in for BlockRule of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.context;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class BlockRule extends BaseJsonModel {
    public String className;
    public String methodName;
}
