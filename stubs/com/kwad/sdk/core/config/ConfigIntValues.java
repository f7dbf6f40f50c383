// Stand-in for ConfigIntValues of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ConfigIntValues extends BaseJsonModel {
    public int interval;
    public int limit;
    public int threshold;
    public int timeout;
}
