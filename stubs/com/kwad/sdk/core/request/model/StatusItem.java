// Stand-in for StatusItem of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class StatusItem extends BaseJsonModel {
    public int adStyle;
    public int count;
    public int taskType;
    public long timestamp;
}
