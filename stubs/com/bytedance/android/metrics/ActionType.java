// Stand-in for the live-room metrics library (not served): the user action a live metric records.
package com.bytedance.android.metrics;

public enum ActionType {
    CLICK
}
