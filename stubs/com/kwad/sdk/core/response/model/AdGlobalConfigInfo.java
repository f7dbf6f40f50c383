// Stand-in for AdGlobalConfigInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.response.model;

public class AdGlobalConfigInfo extends BaseJsonModel {
    public AdVideoPreCacheConfig adVideoPreCacheConfig;
    public AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo;
    public int neoPageType;
    public AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo;
    public boolean uaidEnable;

    public static class CycleAggregationInfo extends BaseJsonModel {
        public int cycleAggregationInterval;
        public boolean cycleAggregationSwitch;
    }

    public static class NeoScanAggregationSceneInfo extends BaseJsonModel {
        public boolean guidSwipezShowMore;
        public boolean mute;
        public boolean neoCountDownNeedSwipeTrigger;
        public int neoCountDownTime;
        public boolean noActionStopCountDown;
        public int noActionTime;
    }
}
