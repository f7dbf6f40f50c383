// Stand-in for AdProductInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdProductInfo extends BaseJsonModel {
    public List<CouponInfo> couponList;
    public String icon;
    public String name;
    public String originPrice;
    public String price;
    public String rating;
    public AdProductInfo.SpikeInfo seckillInfo;
    public String volume;

    public static class SpikeInfo extends BaseJsonModel {
        public long endTime;
        public int originalStock;
        public int soldStock;
    }

    public boolean isCouponListEmpty() {
        return couponList == null || couponList.isEmpty();
    }
}
