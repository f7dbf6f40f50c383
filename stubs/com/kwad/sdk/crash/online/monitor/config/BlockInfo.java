// Stand-in for BlockInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.online.monitor.config;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class BlockInfo extends BaseJsonModel {
    public String appId;
}
