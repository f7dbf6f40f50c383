// Stand-in for the plugin framework's plugin state listener (not served; the plugin host is not rebuilt): no host
// listens, so a state change goes to nobody.
package com.bytedance.pangle;

public abstract class ZeusPluginStateListener {
    public static void postStateChange(String packageName, int state) {
    }
}
