// Stand-in for the missing part of the ad SDK: ChainState, what a send of the event log carries along for the
// requests it stamps (the chain's name, whether it was sent at once).
package com.bytedance.sdk.component.eventlog.core.chain;

public interface ChainState {
    String getName();

    boolean isHot();
}
