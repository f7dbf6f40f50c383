// Stand-in for the missing part of the ad SDK: PlayStateTracker, the states that a video play went through (start 2,
// pause 4, ..., error 256, as bits) and when each was first reached.
package com.bytedance.sdk.openadsdk.event.report;

import android.os.SystemClock;
import android.util.SparseLongArray;

public class PlayStateTracker {
    private int states;
    private final SparseLongArray reachedAt = new SparseLongArray();

    public void addState(int state) {
        if ((states & state) == 0) {
            reachedAt.put(state, SystemClock.elapsedRealtime());
        }
        states |= state;
    }

    // A new play: no state reached yet.
    public void reset() {
        states = 0;
        reachedAt.clear();
    }

    public boolean hasState(int state) {
        return (states & state) != 0;
    }

    // Whether the play went no further than this state.
    public boolean checkState(int state) {
        return states == state;
    }

    // When the state was reached (elapsed real time), or null when it never was.
    public Long getStateDetail(int state) {
        return hasState(state) ? reachedAt.get(state) : null;
    }
}
