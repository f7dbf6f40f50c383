// Stand-in for FeedSlideConf of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.response.model;

public class FeedSlideConf extends BaseJsonModel {
    public int maxRange;
    public int minRange;
}
