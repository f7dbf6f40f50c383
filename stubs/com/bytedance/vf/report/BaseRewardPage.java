// Stand-in for the crash-report SDK's upload task context that it hands to DeviceReporter.upload (not served; no member is read).
package com.bytedance.vf.report;

public class BaseRewardPage {
}
