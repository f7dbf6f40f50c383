// Stand-in for the missing part of the ad SDK: ExtraInfoProvider, the extra device info the SDK's plug-in gathers. The
// plug-in is not rebuilt: there is none.
package com.bytedance.sdk.openadsdk.core.extra;

public class ExtraInfoProvider {
    public static org.json.JSONObject getExtraInfo() {
        return null;
    }
}
