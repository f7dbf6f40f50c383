// Stand-in for TKAdLiveShopItemInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.response.model;

public class TKAdLiveShopItemInfo extends BaseJsonModel {
    public String imageUrl;
    public String itemId;
    public String price;
    public String title;
}
