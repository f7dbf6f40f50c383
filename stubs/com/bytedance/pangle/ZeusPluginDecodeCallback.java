// Stand-in for the plugin framework's manifest decoder type (not served), which a host registers.
package com.bytedance.pangle;

public interface ZeusPluginDecodeCallback {
    String decode(String content);
}
