// Stand-in for ActivityRuleConfig of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.activity;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.m.reflect.MatrixConfigInfo;
import com.kwad.sdk.m.reflect.ReflectTarget;
import java.util.List;

public class ActivityRuleConfig extends BaseJsonModel {
    public List<ActivityRuleConfig.ActivityRule> activityRules;
    public long byteCount;
    public long funcSwitch;
    public List<MatrixConfigInfo> matrixConfigInfos;
    public List<ReflectTarget> reflectTargets;
    public double sampleRate;
    public List<String> stringList;

    public static class ActivityRule extends BaseJsonModel {
        public String activityName;
        public String ruleValue;
    }
}
