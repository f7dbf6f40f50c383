// Stand-in for ReportRecord of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.m.report.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ReportRecord extends BaseJsonModel {
    public int count;
    public long duration;
    public String message;
    public long startTime;
    public int status;
    public int type;
    public int ruleId;
    public String configValue;
    public int stackCount;
    public long lastTime;
    public long time;

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStackCount(int stackCount) {
        this.stackCount = stackCount;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
