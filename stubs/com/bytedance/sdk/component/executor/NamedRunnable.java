// Stand-in for the missing part of the ad SDK: NamedRunnable, with the members the tree's files use.
package com.bytedance.sdk.component.executor;

public class NamedRunnable {
    public NamedRunnable(String p0) {
    }
    public NamedRunnable() {
    }
    public void run() {
    }
}
