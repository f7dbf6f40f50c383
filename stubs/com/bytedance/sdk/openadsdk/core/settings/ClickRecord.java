// Stand-in for the ad SDK's recorded click (SDK internal, not served): what a touch listener is handed once a click's
// record is ready; no caller reads anything from it.
package com.bytedance.sdk.openadsdk.core.settings;

public class ClickRecord {
}
