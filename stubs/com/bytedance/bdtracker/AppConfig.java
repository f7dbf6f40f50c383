// Stand-in for the app settings of ByteDance's AppLog SDK (com.bytedance.bdtracker, not served): the app id and label its logger reads.
package com.bytedance.bdtracker;

public class AppConfig {
    public String appId;
    public String label;
}
