// Stand-in for the crash-report SDK's battery monitor (not served): handed to the collectors; none of its members is read.
package com.bytedance.activitytrack;

public class BatteryMonitor {
}
