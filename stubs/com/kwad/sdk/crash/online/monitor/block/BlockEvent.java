// Stand-in for BlockEvent of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.crash.online.monitor.block;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class BlockEvent extends BaseJsonModel {
    public long blockDuration;
    public long blockLoopInterval;
    public long blockTimeThreshold;
    public long calcBlockOverhead;
    public String currentActivity;
    public String processName;
    public List<BlockEvent.BlockEventInfo> stackTraceSample;

    public static class BlockEventInfo extends BaseJsonModel {
        public long blockDuration;
        public boolean isMainThread;
        public int repeatCount;
        public String stackInfo;
        public long timestamp;
    }
}
